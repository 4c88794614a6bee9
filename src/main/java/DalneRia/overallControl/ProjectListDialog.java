/*
 * Shows a modal dialog that lists the project's spectrum views as "name (file name)" and reports
 * the user's choice through an int array supplied by the caller. update fills the array with -1
 * and rebuilds the list from project.getSpectrumViewList(), so list positions match positions in
 * that list. OK stores the selected index in results[0]; Cancel refills the array with -1. Both
 * buttons then dispose the dialog.
 */
package DalneRia.overallControl;

import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ProjectListDialog extends JDialog {
    Project project = null;
    int[] results = null;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    JList viewL = new JList();

    /**
     * The caller keeps the results array and reads it after the modal dialog closes. It needs at
     * least one element, because OK writes results[0].
     */
    public ProjectListDialog(Frame owner, Project pro, int[] results) {
        super(owner, "SpectrumView List", true);
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        
        project = pro;
        this.results = results;
        update();
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel2.setLayout(flowLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new
                                  ProjectListDialog_cancelB_actionAdapter(this));
        okB.setText(" OK  ");
        okB.addActionListener(new ProjectListDialog_okB_actionAdapter(this));
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setLayout(borderLayout2);
        this.setModal(true);
        this.setTitle("SpectrumView List");
        viewL.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        this.getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.CENTER);
        panel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(okB);
        jPanel2.add(cancelB);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(viewL);
        
        
        // The preferred 400x300 size is shrunk to fit the screen if needed, and the dialog is
        // centered. For example, on a 1920x1080 screen its corner lands at (760, 390).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setPreferredSize(new Dimension(400,300));
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height) {
          frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
          frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        
        this.setSize(frameSize);
    }

    public void update() {
        // The array is set to -1 before the list is filled, so closing the window with its
        // title-bar button also leaves -1.
        Arrays.fill(results, -1);
        ArrayList<String> views = new ArrayList<String>();
        for (int i = 0; i < project.getSpectrumViewList().size(); i++) {
            SpectrumView sv = project.getSpectrumViewList().get(i);
            // Entries are added in list order, which keeps each displayed index equal to the
            // view's index in SpectrumViewList.
            views.add(sv.getName() + " (" + sv.getFileName() + ")");
        }
        viewL.setListData(views.toArray());
    }

    public void okB_actionPerformed(ActionEvent e) {
        // getSelectedIndex returns -1 when nothing is selected, so OK with no selection reports
        // the same as Cancel.
        results[0] = viewL.getSelectedIndex();
        this.dispose();
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        // Writes -1 into every slot, overriding any earlier choice.
        Arrays.fill(results, -1);
        this.dispose();
    }
}
