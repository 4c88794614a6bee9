/*
 * Builds page 6 of the calibration wizard. The page has ten rows, each a check box and a Display
 * button, showing the 4DNOE–HSQC peak pairs held in the core's NOE_HN_calibration_list, plus a
 * label with the resulting HN and N system error. The constructor lays out the widgets in jbInit
 * and then calls initialize, which prepares both spectra, asks the core for pairs when it has
 * none, and fills the rows. Ticking a row writes its flag into the core's list and recomputes the
 * error. Display highlights the pair's peaks in spectra 0 and 4, and Back, Next and Cancel call
 * quit to clear them before leaving.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Page 6 of 10: the 4DNOE-HSQC peak pairs that define the 4DNOE system error on the HN and N axes.
 */
public class SpectralCalibrationPanel6 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The wizard's shared state: the pair list, the system error and task saving all live in the
     * core, so this page keeps no data of its own besides its widgets.
     */
    private SpectralCalibrationCore core;
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton cancelB = new JButton();
    JButton nextB = new JButton();
    JButton backB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JButton saveB = new JButton();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JButton taskB = new JButton();
    JButton jButton22 = new JButton();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    GridLayout gridLayout1 = new GridLayout();
    GridLayout gridLayout2 = new GridLayout();
    JPanel jPanel9 = new JPanel();
    /**
     * Filled only by updateError, from the core's error array.
     */
    JLabel errorL = new JLabel();
    JCheckBox peakpairCB1 = new JCheckBox();
    JCheckBox peakpairCB2 = new JCheckBox();
    JCheckBox peakpairCB3 = new JCheckBox();
    JCheckBox peakpairCB4 = new JCheckBox();
    JCheckBox peakpairCB5 = new JCheckBox();
    JCheckBox peakpairCB6 = new JCheckBox();
    JCheckBox peakpairCB7 = new JCheckBox();
    JCheckBox peakpairCB8 = new JCheckBox();
    JCheckBox peakpairCB9 = new JCheckBox();
    JCheckBox peakpairCB10 = new JCheckBox();
    JButton display1B = new JButton();
    JButton display2B = new JButton();
    JButton display3B = new JButton();
    JButton display4B = new JButton();
    JButton display5B = new JButton();
    JButton display6B = new JButton();
    JButton display7B = new JButton();
    JButton display8B = new JButton();
    JButton display9B = new JButton();
    JButton display10B = new JButton();
    /**
     * Index i holds the check box of row i+1; the handlers look a row up with k-1.
     */
    ArrayList<JCheckBox> peakpairCBs = new ArrayList<JCheckBox>();
    /**
     * Parallel to peakpairCBs: displayBs.get(i) is the Display button beside peakpairCBs.get(i).
     */
    ArrayList<JButton> displayBs = new ArrayList<JButton>();
    // the spectra of a pair, in the order of the row's two IDs: HSQC, 4D NOE
    static final int[] SPECTRA = {0, 4};

    /**
     * jbInit must run before initialize, because update writes into peakpairCBs and jbInit is what
     * fills that list. An exception from jbInit is printed, and initialize still runs.
     */
    public SpectralCalibrationPanel6(SpectralCalibrationCore scc) {
        core = scc;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        initialize();
    }

    /**
     * Wires every widget to an adapter that forwards to this panel. The check box and Display
     * adapters pass the fixed row numbers 1 to 10 rather than the event.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new SpectralCalibrationPanel6_cancelB_actionAdapter(this));
        nextB.setText("Next >");
        nextB.addActionListener(new SpectralCalibrationPanel6_nextB_actionAdapter(this));
        backB.setText("< Back");
        backB.addActionListener(new SpectralCalibrationPanel6_backB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setLayout(borderLayout2);
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
        jLabel1.setForeground(Color.darkGray);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("4DNOE - HSQC Calibration (HN, N)");
        jPanel3.setLayout(borderLayout5);
        borderLayout2.setVgap(5);
        jPanel4.setLayout(borderLayout3);
        jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setText("P. 6/10   ");
        saveB.setFont(new java.awt.Font("Tahoma", 1, 11));
        saveB.setForeground(Color.red);
        saveB.setText("Save");
        saveB.addActionListener(new SpectralCalibrationPanel6_saveB_actionAdapter(this));
        jPanel2.setBorder(null);
        jPanel5.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel5.setLayout(borderLayout4);
        taskB.setText("Task ...");
        taskB.addActionListener(new SpectralCalibrationPanel6_taskB_actionAdapter(this));
        jButton22.setText("Update");
        jButton22.addActionListener(new SpectralCalibrationPanel6_jButton22_actionAdapter(this));
        errorL.setFont(new java.awt.Font("Dialog", 3, 13));
        errorL.setForeground(new Color(0, 0, 104));
        jPanel8.setLayout(borderLayout6);
        // Both row grids are one column of ten rows, so each check box in jPanel7 lines up with
        // the Display button in the same row of jPanel9.
        jPanel7.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setRows(10);
        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        jPanel9.setLayout(gridLayout2);
        gridLayout2.setColumns(1);
        gridLayout2.setRows(10);
        peakpairCB1.addActionListener(new SpectralCalibrationPanel6_peakpairCB1_actionAdapter(this));
        peakpairCB2.addActionListener(new SpectralCalibrationPanel6_peakpairCB2_actionAdapter(this));
        peakpairCB3.addActionListener(new SpectralCalibrationPanel6_peakpairCB3_actionAdapter(this));
        peakpairCB4.addActionListener(new SpectralCalibrationPanel6_peakpairCB4_actionAdapter(this));
        peakpairCB5.addActionListener(new SpectralCalibrationPanel6_peakpairCB5_actionAdapter(this));
        peakpairCB6.addActionListener(new SpectralCalibrationPanel6_peakpairCB6_actionAdapter(this));
        peakpairCB7.addActionListener(new SpectralCalibrationPanel6_peakpairCB7_actionAdapter(this));
        peakpairCB8.addActionListener(new SpectralCalibrationPanel6_peakpairCB8_actionAdapter(this));
        peakpairCB9.addActionListener(new SpectralCalibrationPanel6_peakpairCB9_actionAdapter(this));
        peakpairCB10.addActionListener(new SpectralCalibrationPanel6_peakpairCB10_actionAdapter(this));
        display1B.addActionListener(new SpectralCalibrationPanel6_display1B_actionAdapter(this));
        display2B.addActionListener(new SpectralCalibrationPanel6_display2B_actionAdapter(this));
        display3B.addActionListener(new SpectralCalibrationPanel6_display3B_actionAdapter(this));
        display4B.addActionListener(new SpectralCalibrationPanel6_display4B_actionAdapter(this));
        display5B.addActionListener(new SpectralCalibrationPanel6_display5B_actionAdapter(this));
        display6B.addActionListener(new SpectralCalibrationPanel6_display6B_actionAdapter(this));
        display7B.addActionListener(new SpectralCalibrationPanel6_display7B_actionAdapter(this));
        display8B.addActionListener(new SpectralCalibrationPanel6_display8B_actionAdapter(this));
        display9B.addActionListener(new SpectralCalibrationPanel6_display9B_actionAdapter(this));
        display10B.addActionListener(new SpectralCalibrationPanel6_display10B_actionAdapter(this));
        peakpairCBs.add(peakpairCB1);
        peakpairCBs.add(peakpairCB2);
        peakpairCBs.add(peakpairCB3);
        peakpairCBs.add(peakpairCB4);
        peakpairCBs.add(peakpairCB5);
        peakpairCBs.add(peakpairCB6);
        peakpairCBs.add(peakpairCB7);
        peakpairCBs.add(peakpairCB8);
        peakpairCBs.add(peakpairCB9);
        peakpairCBs.add(peakpairCB10);
        displayBs.add(display1B);
        displayBs.add(display2B);
        displayBs.add(display3B);
        displayBs.add(display4B);
        displayBs.add(display5B);
        displayBs.add(display6B);
        displayBs.add(display7B);
        displayBs.add(display8B);
        displayBs.add(display9B);
        displayBs.add(display10B);
        // Adds the rows in list order, so grid row i+1 holds peakpairCBs.get(i) on the left and
        // displayBs.get(i) on the right. The count 10 must match the size of both lists.
        for(int i=0;i<10;i++)
        {
            displayBs.get(i).setText("Display");
            jPanel7.add(peakpairCBs.get(i), null);
            jPanel9.add(displayBs.get(i), null);
        }
        // jPanel1 takes the centre, with the title bar above, the rows in the middle, and the
        // error label with Update below. jPanel5 at the bottom has Task on the left and Back,
        // Save, Next, Cancel on the right, in that order.
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel2.add(backB, null);
        jPanel2.add(saveB, null);
        jPanel2.add(nextB, null);
        jPanel2.add(cancelB, null);
        jPanel1.add(jPanel8, BorderLayout.CENTER);
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        jPanel1.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPanel4.add(jLabel2, BorderLayout.EAST);
        jPanel8.add(jPanel7, BorderLayout.CENTER);
        jPanel8.add(jPanel9, BorderLayout.EAST);
        this.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(jPanel2, BorderLayout.CENTER);
        jPanel5.add(jPanel6, BorderLayout.WEST);
        jPanel6.add(taskB, null);
        jPanel3.add(errorL, BorderLayout.CENTER);
        jPanel3.add(jButton22, BorderLayout.EAST);
    }

    /**
     * The pairs are searched only when the core has none yet, so pairs loaded from a task file or
     * edited on an earlier visit are kept.
     */
    public void initialize()
    {
        updateSpectra();

        // Only a null list starts a search; a list that exists, even an empty one, is shown as it
        // is.
        if(getCore().NOE_HN_calibration_list==null)
            getCore().NOECalibration_HN();

        update();
    }

    public void updateSpectra()
    {
        // Each spectrum is prepared only when par returns it. The two dimension-order calls for
        // spectra 0 and 4, the same indices as SPECTRA, run either way.
        XYZ4Dparameters par=getCore().getXYZ4D().getParameters();

        SpectrumView hsqc=par.getHSQC(true);
        if(hsqc!=null)
        {
            par.initializeHSQCdataset(0);
            hsqc.getSpectrumparameters().setPeakLabelStatus(-1);
        }
        SpectrumView noe=par.get4DNOE(true);
        if(noe!=null)
        {
            par.initializeNOEdataset();
            noe.getSpectrumparameters().setPeakLabelStatus(-1);
        }

        XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 0);
        XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 4);
    }

    /**
     * Shows the pairs and the system error as the core holds them. A null list (no 4DNOE spectrum)
     * leaves the rows empty.
     */
    public void update()
    {
        // The core fills the four %s slots. The template puts the HSQC ID first and the 4DNOE ID
        // second, the same order as SPECTRA, then the HN and N differences.
        if(getCore().NOE_HN_calibration_list!=null)
            getCore().updatePeakPaire(getCore().NOE_HN_calibration_list, peakpairCBs, "HSQC %s  <-->  4DNOE %s      HN-d = %s    N-d = %s");
        // Runs whether or not a list exists, so the label is refreshed on every update.
        updateError();
    }

    public void updateError()
    {
        // Element 0 is the HN error and element 1 the N error, each rounded to four decimals; for
        // example 0.01237 shows as 0.0124.
        errorL.setText(String.format("4DNOE - HSQC system error :   HN = %.4f    N = %.4f", getCore().NOE_HN_system_error[0], getCore().NOE_HN_system_error[1]));
    }

    /**
     * Takes the highlight and the labels off both spectra. Next, Back and Cancel call this before
     * leaving the page.
     */
    public void quit()
    {
        // Uses the same two spectrum indices as displayB_actionPerformed, so the peaks a Display
        // button lit are the ones cleared here.
        for(int i=0;i<SPECTRA.length;i++) getCore().clearPeaks(SPECTRA[i]);
    }

    /**
     * Only swaps the reference and does not refill the rows, so call update afterwards to show the
     * new core's pairs.
     */
    public void setCore(SpectralCalibrationCore cor) {
        core = cor;
    }

    public SpectralCalibrationCore getCore() {
        return core;
    }

    /**
     * k counts the rows from 1. The row is read again from the core, so a pair set here is what
     * updateSystemErrors and saveTask see.
     */
    public void peakpairCB_actionPerformed(int k) {
        ArrayList<double[]> list=getCore().NOE_HN_calibration_list;
        // Rows past the end of the list are ignored: with 6 pairs, k = 7 to 10 returns here
        // without touching the core.
        if(list==null || k>list.size()) return;

        // Row k is element k-1, so k = 1 reads list.get(0). Element 0 of the row is the use flag,
        // 1 when ticked and 0 when not.
        double[] v=list.get(k-1);
        v[0]=peakpairCBs.get(k-1).isSelected() ? 1 : 0;
        // The error is recomputed before the label is redrawn, so the label reflects this tick.
        getCore().updateSystemErrors();
        updateError();
    }

    /**
     * Follows the same range rule as peakpairCB_actionPerformed: a null list, or a k beyond the
     * list, does nothing.
     */
    public void displayB_actionPerformed(int k) {
        ArrayList<double[]> list=getCore().NOE_HN_calibration_list;
        if(list==null || k>list.size()) return;

        double[] v=list.get(k-1);
        // Elements 1 and 2 of the row are the peak numbers for spectra 0 and 4. For v = {1, 12,
        // 37}, peak 12 is shown in spectrum 0 and peak 37 in spectrum 4.
        for(int i=0;i<SPECTRA.length;i++) getCore().displayPeak(SPECTRA[i],(int)v[i+1]);
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        String[] options={"Save & Quit","Quit without save","Cancel"};

        // The returned value is 0 for Save & Quit, 1 for Quit without save, 2 for Cancel, and
        // CLOSED_OPTION when the dialog is closed.
        int answer=JOptionPane.showOptionDialog(this,"Do you want to quit current Task?","Spectral Calibration Task",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);

        // Choice 0 saves before quit clears the peaks and the window closes. Choice 1 skips the
        // save and falls through to the same exit.
        if(answer==0) getCore().saveTask();
        else if(answer==2 || answer==JOptionPane.CLOSED_OPTION) return;

        quit();

        // Closes the whole wizard window, not just this page.
        getCore().getInterface().dispose();
    }

    /**
     * Clears the peaks before handing over to page 5, so no highlight from this page stays on the
     * spectra.
     */
    public void backB_actionPerformed(ActionEvent e) {
        quit();

        getCore().getInterface().activePanel5();
    }

    /**
     * Clears the peaks before handing over to page 7.
     */
    public void nextB_actionPerformed(ActionEvent e) {
        quit();

        getCore().getInterface().activePanel7();
    }

    /**
     * Saves without leaving the page; any highlighted peaks stay shown.
     */
    public void saveB_actionPerformed(ActionEvent e) {
        getCore().saveTask();
    }

    public void taskB_actionPerformed(ActionEvent e) {
        // Pops up the shared task menu at offset 30, 10 from the Task button's top-left corner.
        getCore().getInterface().taskPM.show(taskB,30,10);
    }

    /**
     * Shows again what the core holds, for instance after Load Task. Unlike initialize, it never
     * searches for pairs.
     */
    public void jButton22_actionPerformed(ActionEvent e) {
        // The spectra are prepared again before the rows and error are redrawn from the core.
        updateSpectra();
        update();
    }
}
