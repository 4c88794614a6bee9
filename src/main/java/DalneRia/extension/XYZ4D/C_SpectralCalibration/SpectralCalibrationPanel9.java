/*
 * Runs one wizard page that lists up to ten CCH and 4D NOE peak pairs from the shared
 * SpectralCalibrationCore as checkbox rows, each with a Display button, and shows the two
 * resulting system errors, HC and C. The constructor builds the widgets in jbInit and then calls
 * initialize. initialize prepares both spectra, asks the core for pairs only if it has none, and
 * fills the rows through update. The row adapters pass a 1-based row number to
 * displayB_actionPerformed and peakpairCB_actionPerformed, which index the core's
 * CCH_HC_calibration_list directly, so ticking a box changes the list the core holds. Back, Next
 * and both quitting answers of Cancel run quit before leaving the page.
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
 * Page 9 of 10: CCH peaks paired with 4D NOE peaks give the HC and C offsets of the CCH against
 * the 4D NOE. The pairs come from CCHCalibration_HC, which needs both spectra.
 */
public class SpectralCalibrationPanel9 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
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
    JLabel errorL = new JLabel();
    JPanel jPanel7 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel8 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel9 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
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
     * Row i of the page is index i here and in displayBs; the adapters pass k from 1 to 10, so the
     * handlers read index k-1.
     */
    ArrayList<JCheckBox> peakpairCBs = new ArrayList<JCheckBox>();
    ArrayList<JButton> displayBs = new ArrayList<JButton>();
    // Two IDs and two errors: updatePeakPaire passes all four as strings.
    String format = "CCH %s  <-->  NOE %s      HC-d = %s    C-d = %s";
    // the spectra of a pair, in the order of the row's two IDs: CCH, 4D NOE
    static final int[] SPECTRA = {3, 4};

    /**
     * Widgets are built before initialize because update reads ten entries from peakpairCBs and
     * displayBs, which only jbInit fills.
     */
    public SpectralCalibrationPanel9(SpectralCalibrationCore scc) {
        core = scc;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            // A failure in jbInit is only printed; initialize still runs on whatever was built.
            e.printStackTrace();
        }
        initialize();
    }

    /**
     * Sets up the page's widgets and wires each control to its adapter; each of the twenty row
     * adapters carries a fixed row number.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new SpectralCalibrationPanel9_cancelB_actionAdapter(this));
        nextB.setText("Next >");
        nextB.addActionListener(new SpectralCalibrationPanel9_nextB_actionAdapter(this));
        backB.setText("< Back");
        backB.addActionListener(new SpectralCalibrationPanel9_backB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setLayout(borderLayout2);
        // Font styles are given as raw ints: 0 plain, 1 bold, 2 italic, 3 bold italic.
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
        jLabel1.setForeground(Color.darkGray);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("CCH - 4D NOE HC & C Calibration");
        jPanel3.setLayout(borderLayout5);
        borderLayout2.setVgap(5);
        jPanel4.setLayout(borderLayout3);
        jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setText("P. 9/10   ");
        saveB.setFont(new java.awt.Font("Tahoma", 1, 11));
        saveB.setForeground(Color.red);
        saveB.setText("Save");
        saveB.addActionListener(new SpectralCalibrationPanel9_saveB_actionAdapter(this));
        jPanel2.setBorder(null);
        jPanel5.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel5.setLayout(borderLayout4);
        taskB.setText("Task ...");
        taskB.addActionListener(new SpectralCalibrationPanel9_taskB_actionAdapter(this));
        jButton22.setText("Update");
        jButton22.addActionListener(new SpectralCalibrationPanel9_jButton22_actionAdapter(this));
        errorL.setFont(new java.awt.Font("Dialog", 3, 13));
        errorL.setForeground(new Color(0, 0, 104));
        errorL.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel7.setLayout(borderLayout6);
        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        // Both row columns are 10 by 1 grids, so checkbox i and Display button i sit on the same
        // line.
        jPanel8.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setRows(10);
        jPanel9.setLayout(gridLayout2);
        gridLayout2.setColumns(1);
        gridLayout2.setRows(10);
        peakpairCB1.addActionListener(new SpectralCalibrationPanel9_peakpairCB1_actionAdapter(this));
        peakpairCB2.addActionListener(new SpectralCalibrationPanel9_peakpairCB2_actionAdapter(this));
        peakpairCB3.addActionListener(new SpectralCalibrationPanel9_peakpairCB3_actionAdapter(this));
        peakpairCB4.addActionListener(new SpectralCalibrationPanel9_peakpairCB4_actionAdapter(this));
        peakpairCB5.addActionListener(new SpectralCalibrationPanel9_peakpairCB5_actionAdapter(this));
        peakpairCB6.addActionListener(new SpectralCalibrationPanel9_peakpairCB6_actionAdapter(this));
        peakpairCB7.addActionListener(new SpectralCalibrationPanel9_peakpairCB7_actionAdapter(this));
        peakpairCB8.addActionListener(new SpectralCalibrationPanel9_peakpairCB8_actionAdapter(this));
        peakpairCB9.addActionListener(new SpectralCalibrationPanel9_peakpairCB9_actionAdapter(this));
        peakpairCB10.addActionListener(new SpectralCalibrationPanel9_peakpairCB10_actionAdapter(this));
        display1B.addActionListener(new SpectralCalibrationPanel9_display1B_actionAdapter(this));
        display2B.addActionListener(new SpectralCalibrationPanel9_display2B_actionAdapter(this));
        display3B.addActionListener(new SpectralCalibrationPanel9_display3B_actionAdapter(this));
        display4B.addActionListener(new SpectralCalibrationPanel9_display4B_actionAdapter(this));
        display5B.addActionListener(new SpectralCalibrationPanel9_display5B_actionAdapter(this));
        display6B.addActionListener(new SpectralCalibrationPanel9_display6B_actionAdapter(this));
        display7B.addActionListener(new SpectralCalibrationPanel9_display7B_actionAdapter(this));
        display8B.addActionListener(new SpectralCalibrationPanel9_display8B_actionAdapter(this));
        display9B.addActionListener(new SpectralCalibrationPanel9_display9B_actionAdapter(this));
        display10B.addActionListener(new SpectralCalibrationPanel9_display10B_actionAdapter(this));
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
        // Rows are added in list order, which is the top-to-bottom order the two grids show.
        for (int i = 0; i < 10; i++) {
            displayBs.get(i).setFont(new java.awt.Font("Dialog", 0, 10));
            displayBs.get(i).setText("Display");
            jPanel8.add(peakpairCBs.get(i), null);
            jPanel9.add(displayBs.get(i), null);
        }
        // The centre holds the title and page number at the top, the rows in the middle and the
        // error label with Update at the bottom; the south strip holds Task on the left and Back,
        // Save, Next, Cancel to the right.
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel2.add(backB, null);
        jPanel2.add(saveB, null);
        jPanel2.add(nextB, null);
        jPanel2.add(cancelB, null);
        jPanel1.add(jPanel7, BorderLayout.CENTER);
        jPanel7.add(jPanel8, BorderLayout.CENTER);
        jPanel7.add(jPanel9, BorderLayout.EAST);
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        jPanel1.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPanel4.add(jLabel2, BorderLayout.EAST);
        this.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(jPanel2, BorderLayout.CENTER);
        jPanel5.add(jPanel6, BorderLayout.WEST);
        jPanel6.add(taskB, null);
        jPanel3.add(errorL, BorderLayout.CENTER);
        jPanel3.add(jButton22, BorderLayout.EAST);
    }

    /**
     * Runs the calibration only when the core has no pairs yet, so a loaded task or an earlier
     * visit keeps its pairs. Without CCH or 4D NOE the list stays null and the page says so.
     */
    public void initialize()
    {
        updateSpectra();

        // Whether or not the calibration finds pairs, update runs next and shows either the rows
        // or the not-found message.
        if(getCore().CCH_HC_calibration_list==null) getCore().CCHCalibration_HC();
        update();
    }

    /**
     * Attaches each spectrum's dataset and puts its dimensions in the project's order, as the
     * earlier pages do.
     */
    public void updateSpectra()
    {
        XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
        for(int i=0;i<SPECTRA.length;i++)
        {
            SpectrumView sv=par.getSpectrum(SPECTRA[i],true);
            // A spectrum the parameters cannot supply is skipped, so a missing 4D NOE still lets
            // the CCH be prepared, and the reverse.
            if(sv==null) continue;
            par.initializeSpectrumDataset(SPECTRA[i],0);
            sv.getSpectrumparameters().setPeakLabelStatus(-1);
            XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),SPECTRA[i]);
        }
    }

    /**
     * Shows the core's pairs and system error as they are, without calibrating again.
     */
    public void update()
    {
        // A null list means there is nothing to show: all ten rows are blanked, unticked and
        // disabled, so no click reaches the handlers.
        if(getCore().CCH_HC_calibration_list==null)
        {
            for(int i=0;i<10;i++){
                peakpairCBs.get(i).setText("");
                peakpairCBs.get(i).setSelected(false);
                peakpairCBs.get(i).setEnabled(false);
                displayBs.get(i).setEnabled(false);
            }
            errorL.setText("No CCH - 4D NOE peak pairs (CCH or 4D NOE spectrum not found).");
            return;
        }
        // All ten rows are enabled whatever the list length; clicks on rows past its end are
        // dropped by the size checks in the handlers.
        for(int i=0;i<10;i++){
            peakpairCBs.get(i).setEnabled(true);
            displayBs.get(i).setEnabled(true);
        }
        // The core gets the list, the ten checkboxes and this page's four-placeholder format,
        // which fixes the row text for this page.
        getCore().updatePeakPaire(getCore().CCH_HC_calibration_list,peakpairCBs,format);
        showSystemError();
    }

    public void showSystemError()
    {
        // Index 0 of the error array is shown as HC and index 1 as C, each to four decimals, for
        // example 0.5 and -1.25 as 0.5000 and -1.2500.
        errorL.setText(String.format("CCH - 4DNOE system error :   HC = %.4f    C = %.4f",getCore().CCH_HC_system_error[0],getCore().CCH_HC_system_error[1]));
    }

    /**
     * Next, Back and Cancel all call this before leaving the page.
     */
    public void quit()
    {
        // Both spectra's peaks are cleared, CCH first and then 4D NOE, in SPECTRA order.
        for(int i=0;i<SPECTRA.length;i++) getCore().clearPeaks(SPECTRA[i]);
    }

    /**
     * Swapping the core does not redraw the rows; update or initialize must run to show the new
     * core's list.
     */
    public void setCore(SpectralCalibrationCore cor) {
        core = cor;
    }

    public SpectralCalibrationCore getCore() {
        return core;
    }

    /**
     * k is 1-based: k = 4 reads index 3, and with a three-row list k = 4 returns before the get.
     */
    public void displayB_actionPerformed(int k) {
        ArrayList<double[]> list=getCore().CCH_HC_calibration_list;
        if(list==null || k>list.size()) return;
        double[] v=list.get(k-1);
        // Column 0 holds the tick flag, so v[1] is the CCH peak ID and v[2] the 4D NOE peak ID;
        // each is cast down to an int and shown in its own spectrum, CCH first.
        for(int i=0;i<SPECTRA.length;i++) getCore().displayPeak(SPECTRA[i],(int)v[i+1]);
    }

    public void peakpairCB_actionPerformed(int k) {
        ArrayList<double[]> list=getCore().CCH_HC_calibration_list;
        if(list==null || k>list.size()) return;
        // Writes 1 or 0 into column 0 of the row itself, which is the core's own array, then has
        // the core recompute before the label is redrawn, so both shown errors follow the new
        // tick.
        list.get(k-1)[0]=peakpairCBs.get(k-1).isSelected() ? 1 : 0;
        getCore().updateSystemErrors();
        showSystemError();
    }

    /**
     * Shows again what the core holds, for instance after Load Task. Unlike initialize, it never
     * searches for pairs.
     */
    public void jButton22_actionPerformed(ActionEvent e) {
        // Unlike initialize, this never calls CCHCalibration_HC, so a null list keeps the page
        // disabled.
        updateSpectra();
        update();
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        String[] options={"Save & Quit","Quit without save","Cancel"};

        // The answer is the index of the chosen option: 0 save and quit, 1 quit without saving, 2
        // cancel, or CLOSED_OPTION when the dialog is closed.
        int answer=JOptionPane.showOptionDialog(this,"Do you want to quit current Task?","Spectral Calibration Task",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);

        // Answer 0 saves first and answer 1 skips saving; both go on to quit and close the
        // interface, while 2 or closing the dialog leaves the page as it is.
        if(answer==0) getCore().saveTask();
        else if(answer==2 || answer==JOptionPane.CLOSED_OPTION) return;

        quit();

        // Peaks of both spectra are cleared by quit before the interface is disposed.
        getCore().getInterface().dispose();
    }

    public void backB_actionPerformed(ActionEvent e) {
        quit();

        // quit runs before switching, so the peaks this page used are cleared before page 8 takes
        // over.
        getCore().getInterface().activePanel8();
    }

    public void nextB_actionPerformed(ActionEvent e) {
        quit();

        // The same clearing happens before moving on to page 10.
        getCore().getInterface().activePanel10();
    }

    public void saveB_actionPerformed(ActionEvent e) {
        // Saving leaves the page, its rows and its peaks as they are.
        getCore().saveTask();
    }

    public void taskB_actionPerformed(ActionEvent e) {
        getCore().getInterface().taskPM.show(taskB,30,10);
    }
}
