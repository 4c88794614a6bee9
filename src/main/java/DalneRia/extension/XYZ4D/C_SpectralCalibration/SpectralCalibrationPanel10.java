/*
 * Shows the last page of a spectral calibration wizard: fifteen correction values read from the
 * core's Results array, one row per experiment, with buttons to go back, save, finish, cancel,
 * restore the values and open the task menu. The constructor stores the core, builds the layout in
 * jbInit and runs initialize, which calls the core's ResultCollection and then update to write
 * each value into its label. Double-clicking a value label edits its Results entry through
 * valueModification, and edits to the four reference axes make the core recompute through its
 * four-argument ResultCollection. Every handler works on that shared Results array and the core's
 * interface.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SpectralCalibrationPanel10 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The core supplies Results, both ResultCollection calls, saving, finishing and the wizard
     * interface; every handler reaches it through getCore, so it must be set before jbInit runs.
     */
    private SpectralCalibrationCore core;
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
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    BorderLayout borderLayout7 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    JPanel jPanel12 = new JPanel();
    JPanel jPanel13 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    /**
     * Fifteen value labels like this one each show one Results entry; their mouse adapters pass a
     * fixed index to valueModification, for example 0 here and 1 for hsqcnL.
     */
    JLabel hsqchL = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel hsqcnL = new JLabel();
    GridLayout gridLayout2 = new GridLayout();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout4 = new GridLayout();
    GridLayout gridLayout5 = new GridLayout();
    JLabel noehcL = new JLabel();
    JLabel noenL = new JLabel();
    JLabel noehnL = new JLabel();
    JLabel noecL = new JLabel();
    JLabel cchhL = new JLabel();
    JLabel jLabel17 = new JLabel();
    JLabel cchchL = new JLabel();
    JLabel cchcL = new JLabel();
    JLabel hncocahL = new JLabel();
    JLabel jLabel21 = new JLabel();
    JLabel hncocanL = new JLabel();
    JLabel hncocacL = new JLabel();
    JLabel hncahL = new JLabel();
    JLabel jLabel25 = new JLabel();
    JLabel hncanL = new JLabel();
    JLabel hncacL = new JLabel();
    JPanel jPanel14 = new JPanel();
    JButton updateB = new JButton();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jPanel15 = new JPanel();
    JPanel jPanel16 = new JPanel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JButton saveB = new JButton();
    JPanel jPanel17 = new JPanel();
    BorderLayout borderLayout9 = new BorderLayout();
    JPanel jPanel18 = new JPanel();
    JButton taskB = new JButton();

    public SpectralCalibrationPanel10(SpectralCalibrationCore scc) {
        // Assigned before jbInit because jbInit ends by calling initialize, which reads the core;
        // if scc is null the first failure is caught and printed below, but the second initialize
        // call throws out of the constructor.
        core = scc;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // jbInit has already called initialize once, so ResultCollection and update each run twice
        // during construction.
        this.initialize();
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB
                .addActionListener(new SpectralCalibrationPanel10_cancelB_actionAdapter(
                        this));
        // On this last page the forward button is labelled Finish; its handler applies the results
        // instead of moving to another page.
        nextB.setText("Finish");
        nextB
                .addActionListener(new SpectralCalibrationPanel10_nextB_actionAdapter(
                        this));
        backB.setText("< Back");
        backB
                .addActionListener(new SpectralCalibrationPanel10_backB_actionAdapter(
                        this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setLayout(verticalFlowLayout1);
        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 20));
        jLabel1.setForeground(Color.darkGray);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Spectral Calibration Results");
        jPanel4.setLayout(borderLayout3);
        jLabel2.setFont(new Font("Arial", Font.ITALIC, 15));
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setText("P. 10/10   ");
        jPanel8.setLayout(borderLayout2);
        jPanel7.setLayout(borderLayout4);
        jPanel6.setLayout(borderLayout5);
        jPanel5.setLayout(borderLayout6);
        jPanel3.setLayout(borderLayout7);
        jPanel9.setLayout(gridLayout1);
        // Each value row uses a four-cell grid; rows with only three values add an empty label as
        // the fourth cell so the columns line up from row to row.
        gridLayout1.setColumns(4);
        jLabel3.setFont(new Font("Arial", Font.BOLD, 11));
        jLabel3.setPreferredSize(new Dimension(60, 15));
        jLabel3.setText("HSQC : ");
        jLabel4.setFont(new Font("Arial", Font.BOLD, 11));
        jLabel4.setPreferredSize(new Dimension(60, 15));
        jLabel4.setText("HNCA : ");
        jLabel5.setFont(new Font("Arial", Font.BOLD, 11));
        jLabel5.setPreferredSize(new Dimension(60, 15));
        jLabel5.setText("HNCOCA : ");
        jLabel6.setFont(new Font("Arial", Font.BOLD, 11));
        jLabel6.setPreferredSize(new Dimension(60, 15));
        jLabel6.setText("CCH  : ");
        jLabel7.setFont(new Font("Arial", Font.BOLD, 11));
        jLabel7.setPreferredSize(new Dimension(60, 15));
        jLabel7.setText("4DNOE : ");
        // Initial label texts are placeholders; update overwrites every value label with an axis
        // name and its signed value.
        hsqchL.setText("HN ");
        hsqchL
                .addMouseListener(new SpectralCalibrationPanel10_hsqchL_mouseAdapter(
                        this));
        jLabel9.setText("");
        jLabel10.setText("");
        hsqcnL.setText("N ");
        hsqcnL
                .addMouseListener(new SpectralCalibrationPanel10_hsqcnL_mouseAdapter(
                        this));
        jPanel10.setLayout(gridLayout2);
        gridLayout2.setColumns(4);
        jPanel11.setLayout(gridLayout3);
        gridLayout3.setColumns(4);
        jPanel12.setLayout(gridLayout4);
        gridLayout4.setColumns(4);
        jPanel13.setLayout(gridLayout5);
        gridLayout5.setColumns(4);
        noehcL.setText("HC ");
        noehcL
                .addMouseListener(new SpectralCalibrationPanel10_noehcL_mouseAdapter(
                        this));
        noenL.setText("N");
        noenL
                .addMouseListener(new SpectralCalibrationPanel10_noenL_mouseAdapter(
                        this));
        noehnL.setText("HN");
        noehnL
                .addMouseListener(new SpectralCalibrationPanel10_noehnL_mouseAdapter(
                        this));
        noecL.setText("CH");
        noecL
                .addMouseListener(new SpectralCalibrationPanel10_noecL_mouseAdapter(
                        this));
        cchhL.setText("HC ");
        cchhL
                .addMouseListener(new SpectralCalibrationPanel10_cchhL_mouseAdapter(
                        this));
        jLabel17.setText("");
        cchchL.setText("CH ");
        cchchL
                .addMouseListener(new SpectralCalibrationPanel10_cchchL_mouseAdapter(
                        this));
        cchcL.setText("C ");
        cchcL
                .addMouseListener(new SpectralCalibrationPanel10_cchcL_mouseAdapter(
                        this));
        hncocahL.setText("HN ");
        hncocahL
                .addMouseListener(new SpectralCalibrationPanel10_hncocahL_mouseAdapter(
                        this));
        jLabel21.setText("");
        hncocanL.setText("N ");
        hncocanL
                .addMouseListener(new SpectralCalibrationPanel10_hncocanL_mouseAdapter(
                        this));
        hncocacL.setText("CO ");
        hncocacL
                .addMouseListener(new SpectralCalibrationPanel10_hncocacL_mouseAdapter(
                        this));
        hncahL.setText("HN ");
        hncahL
                .addMouseListener(new SpectralCalibrationPanel10_hncahL_mouseAdapter(
                        this));
        jLabel25.setText("");
        hncanL.setText("N ");
        hncanL
                .addMouseListener(new SpectralCalibrationPanel10_hncanL_mouseAdapter(
                        this));
        hncacL.setText("CA ");
        hncacL
                .addMouseListener(new SpectralCalibrationPanel10_hncacL_mouseAdapter(
                        this));
        verticalFlowLayout1.setAlignment(0);
        verticalFlowLayout1.setVgap(15);
        jPanel14.setLayout(borderLayout8);
        updateB.setText("Restore Default Value");
        updateB
                .addActionListener(new SpectralCalibrationPanel10_updateB_actionAdapter(
                        this));
        jLabel13.setForeground(new Color(255, 150, 0));
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setText("To modify a value, double click it.");
        jLabel11.setForeground(new Color(255, 150, 0));
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11
                .setText("the rest of the axes will be synchronized with them.");
        jLabel12.setForeground(new Color(255, 150, 0));
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("After shifting these reference-axes,");
        jLabel14.setForeground(new Color(255, 150, 0));
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setText("are used as reference-axes to calibrate others.");
        jLabel15.setForeground(new Color(255, 150, 0));
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        // The four axes named in the tip are Results indices 0, 1, 11 and 12, the ones
        // valueModification sends back to the core for resynchronizing.
        jLabel15.setText("HSQC-HN, HSQC-N, 4DNOE-HC & 4DNOE-CH");
        jLabel16.setFont(new Font("Arial", Font.ITALIC, 12));
        jLabel16.setForeground(new Color(255, 150, 0));
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setText("Tip :");
        jPanel16.setLayout(verticalFlowLayout2);
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setVgap(0);
        verticalFlowLayout2.setHorizontalFill(true);
        jLabel8.setText(" ");
        saveB.setFont(new java.awt.Font("Tahoma", 1, 11));
        saveB.setForeground(Color.red);
        saveB.setText("Save");
        saveB
                .addActionListener(new SpectralCalibrationPanel10_saveB_actionAdapter(
                        this));
        jPanel17.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel17.setLayout(borderLayout9);
        jPanel2.setBorder(null);
        taskB.setText("Task ...");
        taskB
                .addActionListener(new SpectralCalibrationPanel10_taskB_actionAdapter(
                        this));
        // The page is assembled as the title across the top, the five experiment rows plus the
        // restore button and tip in the centre, and the task and navigation buttons along the
        // bottom.
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel8, null);
        jPanel1.add(jPanel7, null);
        jPanel1.add(jPanel6, null);
        jPanel1.add(jPanel5, null);
        jPanel1.add(jPanel3, null);
        jPanel1.add(jPanel14, null);
        // Navigation buttons appear left to right as Back, Save, Finish, Cancel, pushed to the
        // right by flowLayout1.
        jPanel2.add(backB, null);
        jPanel2.add(saveB, null);
        jPanel2.add(nextB, null);
        jPanel2.add(cancelB, null);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPanel4.add(jLabel2, BorderLayout.EAST);
        jPanel8.add(jPanel9, BorderLayout.CENTER);
        // Within each row the order of adding fixes which value sits in which column; the HSQC row
        // shows index 0 (HN) then 1 (N).
        jPanel9.add(hsqchL, null);
        jPanel9.add(hsqcnL, null);
        jPanel9.add(jLabel10, null);
        jPanel9.add(jLabel9, null);
        jPanel8.add(jLabel3, BorderLayout.WEST);
        jPanel7.add(jPanel10, BorderLayout.CENTER);
        // The HNCA row shows index 2 (HN), 3 (CA) and 4 (N), the same column order as the HNCOCA
        // row below.
        jPanel10.add(hncahL, null);
        jPanel10.add(hncacL, null);
        jPanel10.add(hncanL, null);
        jPanel10.add(jLabel25, null);
        jPanel7.add(jLabel4, BorderLayout.WEST);
        jPanel6.add(jPanel11, BorderLayout.CENTER);
        jPanel11.add(hncocahL, null);
        jPanel11.add(hncocacL, null);
        jPanel11.add(hncocanL, null);
        jPanel11.add(jLabel21, null);
        jPanel6.add(jLabel5, BorderLayout.WEST);
        jPanel5.add(jPanel12, BorderLayout.CENTER);
        jPanel12.add(cchhL, null);
        jPanel12.add(cchcL, null);
        jPanel12.add(cchchL, null);
        jPanel12.add(jLabel17, null);
        jPanel5.add(jLabel6, BorderLayout.WEST);
        jPanel3.add(jPanel13, BorderLayout.CENTER);
        jPanel13.add(noehcL, null);
        jPanel13.add(noecL, null);
        jPanel13.add(noehnL, null);
        jPanel13.add(noenL, null);
        jPanel3.add(jLabel7, BorderLayout.WEST);
        jPanel15.add(updateB, null);
        // The tip lines are added in reading order rather than declaration order: the tip heading,
        // the double-click hint, a blank line, the axis list, then the two sentences about
        // reference axes.
        jPanel16.add(jLabel16, null);
        jPanel16.add(jLabel13, null);
        jPanel16.add(jLabel13, null);
        jPanel16.add(jLabel8, null);
        jPanel16.add(jLabel15, null);
        jPanel16.add(jLabel14, null);
        jPanel16.add(jLabel12, null);
        jPanel16.add(jLabel11, null);
        jPanel14.add(jPanel16, BorderLayout.CENTER);
        jPanel14.add(jPanel15, BorderLayout.NORTH);
        this.add(jPanel17, BorderLayout.SOUTH);
        this.add(jPanel4, BorderLayout.NORTH);
        jPanel17.add(jPanel2, BorderLayout.CENTER);
        jPanel17.add(jPanel18, BorderLayout.WEST);
        jPanel18.add(taskB, null);
        jPanel18.add(taskB, null);
        // Needs core already set; see the constructor.
        initialize();
    }

    /**
     * Asks the core for results with the no-argument ResultCollection, then copies them into the
     * labels; the restore button runs the same pair of calls.
     */
    public void initialize() {
        getCore().ResultCollection();
        update();
    }

    /**
     * Reads Results entries 0 to 14 in a fixed order and writes each into its label; this
     * index-to-label mapping must match the indices the mouse adapters pass to valueModification,
     * or an edit would show under the wrong label.
     */
    public void update() {
        double value = 0;
        String valueT = new String();
        value = getCore().Results[0];
        // Formats with four decimals in the default locale; only strictly positive values gain a
        // plus sign, so 0.5 shows as +0.5000, 0 as 0.0000 and -0.02 as -0.0200.
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hsqchL.setText("HN  " + valueT);
        value = getCore().Results[1];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hsqcnL.setText("N   " + valueT);
        // Indices 2 to 4 belong to the HNCA row.
        value = getCore().Results[2];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hncahL.setText("HN  " + valueT);
        value = getCore().Results[3];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hncacL.setText("CA  " + valueT);
        value = getCore().Results[4];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hncanL.setText("N   " + valueT);
        // Indices 5 to 7 belong to the HNCOCA row.
        value = getCore().Results[5];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hncocahL.setText("HN  " + valueT);
        value = getCore().Results[6];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hncocacL.setText("CA  " + valueT);
        value = getCore().Results[7];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        hncocanL.setText("N   " + valueT);
        // Indices 8 to 10 belong to the CCH row.
        value = getCore().Results[8];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        cchhL.setText("HC  " + valueT);
        value = getCore().Results[9];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        cchcL.setText("C   " + valueT);
        value = getCore().Results[10];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        cchchL.setText("CH  " + valueT);
        // Indices 11 to 14 belong to the 4DNOE row; 11 and 12 are reference axes.
        value = getCore().Results[11];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        noehcL.setText("HC  " + valueT);
        value = getCore().Results[12];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        noecL.setText("CH  " + valueT);
        value = getCore().Results[13];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        noehnL.setText("HN  " + valueT);
        value = getCore().Results[14];
        valueT = String.format("%.4f", value);
        if (value > 0) {
            valueT = "+" + valueT;
        }
        noenL.setText("N   " + valueT);
    }

    /**
     * Replaces the core without refreshing; call initialize or update afterwards for the labels to
     * show the new core's values.
     */
    public void setCore(SpectralCalibrationCore core) {
        this.core = core;
    }

    public SpectralCalibrationCore getCore() {
        return core;
    }

    /**
     * Option 0 saves and then closes. Option 1 closes without saving. Option 2, or closing the
     * dialog, keeps the task open.
     */
    public void cancelB_actionPerformed(ActionEvent e) {
        String[] options = {"Save & Quit", "Quit without save", "Cancel"};
        int answer = JOptionPane.showOptionDialog(this,
                "Do you want to quit current Task?",
                "Spectral Calibration Task", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (answer == 0) {
            this.getCore().saveTask();
        } else if (answer == 2 || answer == JOptionPane.CLOSED_OPTION) {
            return;
        }
        // dispose runs after saveTask returns, so for Save & Quit the save finishes before the
        // interface closes.
        this.getCore().getInterface().dispose();
    }

    public void backB_actionPerformed(ActionEvent e) {
        // Returns to page nine through the interface; this handler does not change Results.
        this.getCore().getInterface().activePanel9();
    }

    public void nextB_actionPerformed(ActionEvent e) {
        String information = new String();
        information += "The spectra and peaks will be permanently shifted according to the calibration results.\n";
        information += "Are you sure you want to do this?\n";
        int answer = -1;
        answer = JOptionPane.showConfirmDialog(this, information, "WARNING",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Any answer but Yes, including closing the dialog, leaves the spectra unshifted and the
        // page open.
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }

        // finish is called before the interface is disposed, so the shift is applied first and the
        // window closes only after it returns.
        this.getCore().finish();
        this.getCore().getInterface().dispose();
    }

    public void updateB_actionPerformed(ActionEvent e) {
        // Reruns the no-argument ResultCollection, as initialize does, then redraws from whatever
        // Results holds afterwards, replacing the display of any values typed in.
        getCore().ResultCollection();
        update();
    }

    /**
     * Called by each value label's mouse adapter with that label's Results index, for example 9
     * for the CCH C label.
     */
    public void valueModification(int index, MouseEvent e) {
        // Only a click count of exactly 2 opens the editor; single clicks and the third click of a
        // triple click are ignored.
        if (e.getClickCount() != 2) {
            return;
        }
        String in = JOptionPane.showInputDialog(this, "New value: ",
                "Modify system-error value", JOptionPane.QUESTION_MESSAGE);
        double value = 0;
        // A null reply means the dialog was cancelled, and Results is left as it was.
        if (in != null) {
            try {
                // Surrounding spaces are trimmed, so " 0.25 " stores 0.25; text that does not
                // parse shows an error and keeps the old value.
                value = Double.parseDouble(in.trim());
                getCore().Results[index] = value;
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, "Not a valid number: " + in,
                        "Modify system-error value", JOptionPane.ERROR_MESSAGE);
            }
        }

        // Edits to the reference axes, HSQC HN and N and 4DNOE HC and CH, pass all four current
        // reference values to the core so it can recompute the other axes; this check runs even
        // after a cancelled or rejected entry.
        if (index == 0 || index == 1 || index == 11 || index == 12) {
            getCore().ResultCollection(getCore().Results[0],
                    getCore().Results[1], getCore().Results[11],
                    getCore().Results[12]);
        }
        // Redraws all fifteen labels, since the recompute above may change entries other than the
        // one edited.
        update();
    }

    public void saveB_actionPerformed(ActionEvent e) {
        // Saves without closing, unlike Save & Quit in the cancel dialog.
        getCore().saveTask();
    }

    public void taskB_actionPerformed(ActionEvent e) {
        // Pops up the interface's task menu at offset 30, 10 from the Task button's top-left
        // corner.
        getCore().getInterface().taskPM.show(taskB, 30, 10);
    }
}
