/*
 * Modal dialog that asks where auto-assigned results go: a new data set named in the text field,
 * or an existing one named after the spectrum. The constructor builds the widgets, relabels the
 * existing-set option by spectrum index and centres the window. OK or Cancel stores the choice, or
 * null, in the panel's autoassing_dataset field and then disposes the dialog. Four adapter classes
 * forward the button events to the handler methods here.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AutoAssignDialog extends JDialog {

    /**
     * Panel that receives the chosen data set name when the dialog closes.
     */
    ClusterMappingPanel3 clusterMappingPanel3;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    JPanel jPanel2 = new JPanel();
    /**
     * Groups the two radio buttons so selecting one clears the other.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton oldRB = new JRadioButton();
    JRadioButton newRB = new JRadioButton();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel3 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextField datasetTF = new JTextField();
    TitledBorder titledBorder1 = new TitledBorder("Auto-Assign:");

    public AutoAssignDialog(ClusterMappingPanel3 clusterMappingPanel, int spectrumindex) {

        // Owned by the core's interface window and modal, so showing it blocks the caller until OK
        // or Cancel disposes it.
        super(clusterMappingPanel.getCore().getInterface(), "DataSet Specification", true);
        clusterMappingPanel3 = clusterMappingPanel;
        try {
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        //initialization
        switch (spectrumindex) {
            case 0:
                //HSQC
                oldRB.setText("XYZ4D_HSQC");
                break;
            case 1:
                //HNCA
                oldRB.setText("XYZ4D_HNCA");
                break;
            case 2:

                //HNCOCA
                oldRB.setText("XYZ4D_HNCOCA");
                break;
            case 4:
                //4DNOE
                oldRB.setText("XYZ4D_4DNOE");
                break;
        }
        // Suggested name derives from the label, e.g. index 1 gives XYZ4D_HNCA_AutoAssigned.
        datasetTF.setText(oldRB.getText() + "_AutoAssigned");
        //layout
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setPreferredSize(new Dimension(350, 170));
        Dimension frameSize = this.getPreferredSize();
        // The 350 by 170 size is clamped to the screen and centred, e.g. at (785, 455) on a 1920
        // by 1080 screen.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new DalneRia.extension.XYZ4D.G_ClusterMapping.AutoAssignDialog_cancelB_actionAdapter(this));
        okB.setText("  OK  ");
        okB.addActionListener(new DalneRia.extension.XYZ4D.G_ClusterMapping.AutoAssignDialog_okB_actionAdapter(this));
        oldRB.setText("XYZ4D_AutoAssign");
        oldRB.addActionListener(new DalneRia.extension.XYZ4D.G_ClusterMapping.AutoAssignDialog_oldRB_actionAdapter(this));
        // The new data set option starts selected, so the name field starts editable.
        newRB.setSelected(true);
        newRB.setText("Create a new DataSet: ");
        newRB.addActionListener(new DalneRia.extension.XYZ4D.G_ClusterMapping.AutoAssignDialog_newRB_actionAdapter(this));
        jPanel2.setLayout(verticalFlowLayout1);
        jPanel3.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        verticalFlowLayout1.setHgap(10);
        verticalFlowLayout1.setVgap(10);
        datasetTF.setPreferredSize(new Dimension(150, 19));
        jPanel2.setBorder(titledBorder1);
        this.getContentPane().add(panel1);
        jPanel1.add(okB);
        jPanel1.add(cancelB);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        panel1.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel3);
        jPanel3.add(newRB);
        jPanel3.add(datasetTF);
        jPanel2.add(oldRB);
        buttonGroup1.add(oldRB);
        buttonGroup1.add(newRB);
    }

    public void okB_actionPerformed(ActionEvent e) {
        String result = null;
        if (newRB.isSelected()) {
            result = datasetTF.getText().trim();
        } else if (oldRB.isSelected()) {
            result = oldRB.getText();
        }
        // An empty trimmed name becomes null, which the panel sees the same as Cancel.
        if (result.equals("")) {
            result = null;
        }
        clusterMappingPanel3.autoassing_dataset = result;
        dispose();
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        clusterMappingPanel3.autoassing_dataset = null;
        dispose();
    }

    /**
     * Both radio handlers apply one rule: the name field is editable only while the new data set
     * option is selected.
     */
    public void newRB_actionPerformed(ActionEvent e) {
        if (newRB.isSelected()) {
            datasetTF.setEditable(true);
        } else {
            datasetTF.setEditable(false);
        }
    }

    public void oldRB_actionPerformed(ActionEvent e) {
        if (newRB.isSelected()) {
            datasetTF.setEditable(true);
        } else {
            datasetTF.setEditable(false);
        }

    }
}
