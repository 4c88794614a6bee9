/*
 * Shows a modal dialog that asks where auto-assigned results should go: either a new dataset named
 * in the text field or a fixed dataset name tied to the spectrum index. Four adapter classes
 * forward button and radio-button clicks to the handler methods here. OK stores the chosen name,
 * or null, in the panel's autoassing_dataset field, and Cancel stores null, before the dialog
 * disposes itself. Because the dialog is modal, a caller that makes it visible gets control back
 * only after one of these paths, or the window close, has run.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AutoAssignDialog extends JDialog {
    /**
     * Panel that receives the chosen dataset name through its autoassing_dataset field.
     */
    ClusterMappingPanel2 clusterMappingPanel2;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    JPanel jPanel2 = new JPanel();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton oldRB = new JRadioButton();
    JRadioButton newRB = new JRadioButton();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel3 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextField datasetTF = new JTextField();
    TitledBorder titledBorder1 = new TitledBorder("Auto-Assign:");

    
    public AutoAssignDialog(ClusterMappingPanel2 cmp2,int spectrumindex) {
        super(cmp2.getCore().getInterface(), "DataSet Specification", true);
        clusterMappingPanel2 = cmp2;
        try  {
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // jbInit must run before the switch below, because it gives oldRB a default label that
            // the switch then replaces.
            jbInit();
            pack();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        // Index 0, 1 or 2 picks the HSQC, TOCSY or NOESY name; any other index keeps the
        // "NTocsyNoesy_AutoAssign" label set in jbInit, and that label is also the name returned
        // when oldRB is chosen.
        switch(spectrumindex) {
        case 0:
            oldRB.setText("NTocsyNoesy_HSQC");
            break;
        case 1:
            oldRB.setText("NTocsyNoesy_TOCSY");
            break;
        case 2:
            oldRB.setText("NTocsyNoesy_NOESY");
        }
        // The suggested new name builds on the existing one, e.g. index 1 gives
        // "NTocsyNoesy_TOCSY_AutoAssigned".
        datasetTF.setText(oldRB.getText() + "_AutoAssigned");
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setPreferredSize(new Dimension(350, 170));
        Dimension frameSize = this.getPreferredSize();
        // The 350x170 size is clipped to the screen, then centred; on a 1920x1080 screen the
        // dialog lands at (785, 455).
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2,
                         (screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new
                                  AutoAssignDialog_cancelB_actionAdapter(this));
        okB.setText("  OK  ");
        okB.addActionListener(new AutoAssignDialog_okB_actionAdapter(this));
        oldRB.setText("NTocsyNoesy_AutoAssign");
        oldRB.addActionListener(new AutoAssignDialog_oldRB_actionAdapter(this));
        // newRB starts selected, so the text field starts editable and OK returns the suggested
        // new name unless the user changes it.
        newRB.setSelected(true);
        newRB.setText("Create a new DataSet: ");
        newRB.addActionListener(new AutoAssignDialog_newRB_actionAdapter(this));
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
        // The shared group makes the two radio buttons mutually exclusive.
        buttonGroup1.add(oldRB);
        buttonGroup1.add(newRB);
    }

    public void okB_actionPerformed(ActionEvent e) {
      String result=null;
      // Text is trimmed, so an entry of spaces becomes "" and then null, the same result Cancel
      // gives.
      if( newRB.isSelected() ) result = datasetTF.getText().trim();
      else if( oldRB.isSelected() ) result = oldRB.getText();
      if( result.equals("") ) result=null;
      clusterMappingPanel2.autoassing_dataset=result;
      this.dispose();
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        clusterMappingPanel2.autoassing_dataset = null;
        this.dispose();
    }

    /**
     * The text field is editable only while the new-dataset option is selected.
     */
    public void newRB_actionPerformed(ActionEvent e) {
        if( newRB.isSelected() ) datasetTF.setEditable(true);
        else datasetTF.setEditable(false);
    }

    /**
     * Same rule as newRB_actionPerformed, so switching to either option updates whether the field
     * can be edited.
     */
    public void oldRB_actionPerformed(ActionEvent e) {
        if( newRB.isSelected() ) datasetTF.setEditable(true);
        else datasetTF.setEditable(false);
    }
}
