/*
 * Shows the last page of a spin system identification wizard: how many spin systems in the shared
 * core are confirmed, suspected or corrupted, plus the path of the list file. The constructor
 * builds the Swing layout in jbInit and then fills in the counts in initialize; both read the core
 * passed in. The Back, Finish and Cancel buttons reach their handlers through separate listener
 * adapter classes. Finish asks before overwriting existing result files, calls the core's finish
 * method and closes the wizard window only when that call returns 0.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class SpinsystemIdentificationPanel3 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Shared state for the whole wizard: initialize and every handler reach the parameters, the
     * spin systems and the window through it, so it must be set before initialize runs.
     */
    private SpinsystemIdentificationCore core;
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton cancelB = new JButton();
    JButton nextB = new JButton();
    JButton backB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JPanel resultPanel = new JPanel();
    JPanel jPanel14 = new JPanel();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jPanel16 = new JPanel();
    JLabel fileL = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel3 = new JLabel();
    JLabel dL = new JLabel();
    JLabel jLabel24 = new JLabel();
    JLabel cL = new JLabel();
    JLabel jLabel26 = new JLabel();
    JLabel bL = new JLabel();
    JLabel jLabel28 = new JLabel();
    JLabel aL = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * The core is stored before jbInit and initialize because initialize reads it at once. If
     * jbInit throws, the trace is printed and initialize still runs on the partly built layout.
     */
    public SpinsystemIdentificationPanel3(SpinsystemIdentificationCore scc) {
        core = scc;
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        initialize();
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new SpinsystemIdentificationPanel3_cancelB_actionAdapter(this));
        nextB.setText("Finish");
        nextB.addActionListener(new SpinsystemIdentificationPanel3_nextB_actionAdapter(this));
        backB.setText("< Back");
        backB.addActionListener(new SpinsystemIdentificationPanel3_backB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel1.setLayout(borderLayout2);
        jLabel1.setFont(new Font("Dialog", 0, 20));
        jLabel1.setForeground(Color.darkGray);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("SpinSystem Identification Results");
        jPanel4.setLayout(borderLayout3);
        jLabel2.setFont(new Font("Arial", 2, 15));
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setText("P. 3/3   ");
        resultPanel.setLayout(gridLayout1);
        jPanel14.setLayout(borderLayout8);
        fileL.setFont(new Font("Arial", 1, 13));
        fileL.setForeground(Color.darkGray);
        fileL.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text; initialize replaces it with the path of SpinSystemList.txt.
        fileL.setText("file");
        jLabel14.setForeground(new Color(255, 150, 0));
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setText(" please check the file:");
        jLabel15.setForeground(new Color(255, 150, 0));
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel15.setText("For more detail information on SpinSystem Identification");
        jLabel16.setFont(new Font("Arial", 2, 12));
        jLabel16.setForeground(new Color(255, 150, 0));
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setText("Tip :");
        jPanel16.setLayout(verticalFlowLayout2);
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setVgap(0);
        verticalFlowLayout2.setHorizontalFill(true);
        // With rows set to 0 and two columns, the grid adds rows as needed, so each caption label
        // and the value label after it share one row.
        gridLayout1.setColumns(2);
        gridLayout1.setRows(0);
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Total SpinSystem : ");
        // The placeholder letters a to d are cleared and replaced with counts in initialize.
        dL.setText("d");
        jLabel24.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel24.setText("Corrupted SpinSystem : ");
        cL.setText("c");
        jLabel26.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel26.setText("Suspected SpinSystem : ");
        bL.setText("b");
        jLabel28.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel28.setText("Confirmed SpinSystem : ");
        aL.setText("a");
        jScrollPane1.setBorder(null);
        this.add(jPanel1, BorderLayout.CENTER);
        // Add order sets the pairing: aL sits beside the total caption, bL beside confirmed, cL
        // beside suspected and dL beside corrupted.
        resultPanel.add(jLabel3, null);
        resultPanel.add(aL, null);
        resultPanel.add(jLabel28, null);
        resultPanel.add(bL, null);
        resultPanel.add(jLabel26, null);
        resultPanel.add(cL, null);
        resultPanel.add(jLabel24, null);
        resultPanel.add(dL, null);
        this.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(backB, null);
        jPanel2.add(nextB, null);
        jPanel2.add(cancelB, null);
        this.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPanel4.add(jLabel2, BorderLayout.EAST);
        jPanel16.add(jLabel16, null);
        jPanel16.add(jLabel15, null);
        jPanel16.add(jLabel14, null);
        jPanel16.add(fileL, null);
        // The results grid is the scroll pane's view, so the pairs scroll when the panel is too
        // small to show them all.
        jScrollPane1.getViewport().add(resultPanel, null);
        jPanel14.add(jPanel16, BorderLayout.CENTER);
        jPanel1.add(jPanel14, BorderLayout.SOUTH);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

    }

    /**
     * Recounts the core's spin systems by status and rewrites the four value labels; because it is
     * public, calling it again redraws the counts from the current map.
     */
    public void initialize() {
    	
        XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
        String filename = par.getFilePath() + File.separator + "SpinSystemList.txt";
        fileL.setText(filename);
        // The labels are blanked first, so if a lookup below throws they show nothing rather than
        // stale counts.
        aL.setText("");
        bL.setText("");
        cL.setText("");
        dL.setText("");

        int total = 0;
        int confirmed = 0;
        int suspected = 0;
        int corrupted = 0;

        // The keys are copied into an int array and each spin system is fetched again by its key;
        // the total is the key count.
        int[] ssids = ZYutli.getIntArray(getCore().SpinSystems.keySet());
        total = ssids.length;

        // status: 1 = confirmed, 0 = suspected, -1 = corrupted
        for (int i = 0; i < total; i++) {
            // A status other than 1, 0 or -1 is counted only in the total, so the total can exceed
            // the sum of the other three. Example: statuses 1, 1, 0, 2 give total 4, confirmed 2,
            // suspected 1, corrupted 0.
            int status = getCore().SpinSystems.get(ssids[i]).getStatus();
            if (status == 1) {
                confirmed++;
            }
            else if (status == 0) {
                suspected++;
            }
            else if (status == -1) {
                corrupted++;
            }
        }
        // These labels are written after the loop, so with an empty map they show 0.
        aL.setText(total + "");
        bL.setText(confirmed + "");
        cL.setText(suspected + "");
        dL.setText(corrupted + "");
    }



    /**
     * Replaces the core used by later calls without rerunning initialize, so the labels keep the
     * old counts until initialize is called.
     */
    public void setCore(SpinsystemIdentificationCore core) {
        this.core = core;
    }

    public SpinsystemIdentificationCore getCore() {
        return core;
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        // Closes the wizard window without calling finish.
        getCore().getInterface().dispose();
    }

    public void backB_actionPerformed(ActionEvent e) {
        // Goes back by asking the wizard window to run activePanel2 with argument 0.
        getCore().getInterface().activePanel2(0);
    }

    /**
     * Finish handler: builds the paths of ClusterList.txt and SpinSystemList.txt under the
     * parameters' file path and checks whether both exist.
     */
    public void nextB_actionPerformed(ActionEvent e) {
        String filename1 = getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "ClusterList.txt";
        String filename2 = getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "SpinSystemList.txt";
        File f1 = new File(filename1);
        File f2 = new File(filename2);
        // The overwrite question is asked only when both files exist; if either one is missing,
        // finish(false) runs with no prompt.
        if (f1.exists() && f2.exists()) {
            int answer = -1;
            String info = "File:" + filename2 + " detected. Do you want to overwrite it?";
            answer = JOptionPane.showConfirmDialog(
                    this,
                    info,
                    "Question",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE
                    );
            // Yes calls finish(false) and No calls finish(true). Closing the dialog matches
            // neither branch, so finish is skipped and the wizard stays open.
            if (answer == JOptionPane.YES_OPTION) {
                // On this branch a nonzero result from finish leaves the window open with no extra
                // message.
                if (getCore().finish(false) != 0) {
                    return;
                }
            }
            else if (answer == JOptionPane.NO_OPTION) {
                if (getCore().finish(true) != 0) {
                    // Only this branch raises an error when finish fails; the other two just
                    // return.
                    ZYErrorHandle.raise(new Exception("Results output error."));
                    return;
                }
            }
            else {
                return;
            }
        }
        else {
            if (getCore().finish(false) != 0) {
                return;
            }
        }
        // Reached only after finish has returned 0 on the chosen branch, so a failed finish never
        // closes the window.
        getCore().getInterface().dispose();
    }

}
