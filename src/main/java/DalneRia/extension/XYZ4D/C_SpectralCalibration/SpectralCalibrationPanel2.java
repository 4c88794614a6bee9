/*
 * Builds a Swing wizard page, labelled 2 of 10, where the user picks isolated HSQC peaks, with all
 * task state kept in the shared SpectralCalibrationCore. On construction and on Task it refreshes
 * the HSQC view, re-selects peaks whose IDs the core already stores in HSQC_IsolatedPeaks, or lets
 * the core pick and confirm peaks when that list is null, then highlights and labels the selected
 * peaks. Update does the same refresh without that fallback. Each confirmed exit through Cancel,
 * Back or Next first runs quit(), which strips selection, highlight and labels from the HSQC
 * peaks. Buttons reach their handlers through small adapter classes.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.Manual;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class SpectralCalibrationPanel2 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Shared task state; every handler reaches peaks, parameters and navigation through it.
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
    JTextArea jTextArea1 = new JTextArea();
    JButton autoB = new JButton();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JButton saveB = new JButton();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JButton taskB = new JButton();
    JButton updateB = new JButton();
    BorderLayout borderLayout5 = new BorderLayout();

    public SpectralCalibrationPanel2(SpectralCalibrationCore scc) {
        // Assigned before jbInit and initialize because initialize() calls getCore() at once; an
        // exception in jbInit is only printed, so initialize still runs on a partly built layout.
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
     * Puts a title row with the page label above a read-only, line-wrapped instruction area, the
     * two peak buttons below it, and a bottom bar with Task on the left and Back, Save, Next,
     * Cancel on the right.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new SpectralCalibrationPanel2_cancelB_actionAdapter(this));
        nextB.setText("Next >");
        nextB.addActionListener(new SpectralCalibrationPanel2_nextB_actionAdapter(this));
        backB.setText("< Back");
        backB.addActionListener(new SpectralCalibrationPanel2_backB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setLayout(borderLayout2);
        // Font style integers follow java.awt.Font: 0 plain, 1 bold, 2 italic, 3 bold italic.
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
        jLabel1.setForeground(Color.darkGray);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Isolated HSQC Peak Selection");
        jTextArea1.setForeground(new Color(0, 0, 150));
        jTextArea1.setBorder(BorderFactory.createEtchedBorder());
        jTextArea1.setEditable(false);
        jTextArea1.setText(Manual.getIsolatedHSQCPeakSelectiontext());
        jTextArea1.setLineWrap(true);
        autoB.setFont(new java.awt.Font("Dialog", 3, 15));
        autoB.setForeground(new Color(0, 0, 104));
        autoB.setText("Use selected HSQC peaks");
        autoB.addActionListener(new SpectralCalibrationPanel2_autoB_actionAdapter(this));
        jPanel3.setLayout(borderLayout5);
        borderLayout2.setVgap(5);
        jPanel4.setLayout(borderLayout3);
        jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setText("P. 2/10   ");
        saveB.setFont(new java.awt.Font("Tahoma", 1, 11));
        saveB.setForeground(Color.red);
        saveB.setText("Save");
        saveB.addActionListener(new SpectralCalibrationPanel2_saveB_actionAdapter(this));
        jPanel2.setBorder(null);
        jPanel5.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel5.setLayout(borderLayout4);
        taskB.setText("Task ...");
        taskB.addActionListener(new SpectralCalibrationPanel2_taskB_actionAdapter(this));
        updateB.setText("Update");
        updateB.addActionListener(new SpectralCalibrationPanel2_updateB_actionAdapter(this));
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel2.add(backB, null);
        jPanel2.add(saveB, null);
        jPanel2.add(nextB, null);
        jPanel2.add(cancelB, null);
        jPanel1.add(jTextArea1, BorderLayout.CENTER);
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        jPanel1.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPanel4.add(jLabel2, BorderLayout.EAST);
        this.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(jPanel2, BorderLayout.CENTER);
        jPanel5.add(jPanel6, BorderLayout.WEST);
        jPanel6.add(taskB, null);
        jPanel3.add(autoB, BorderLayout.CENTER);
        jPanel3.add(updateB, BorderLayout.EAST);
    }

    public void initialize()
    {
        // Order matters: the spectrum and dataset are refreshed before peaks are selected, and
        // highlighting runs last so it sees the final selection.
        updateSpectra();

        if(getCore().HSQC_IsolatedPeaks!=null)
        {
            ArrayList<Integer> ids=new ArrayList<Integer>();
            for(int i=0;i<getCore().HSQC_IsolatedPeaks.size();i++){
                // The first element of each stored entry holds a peak ID as a double; the cast
                // truncates it, so 17.0 becomes 17 for the lookup in selectPeaks.
                double[] v=getCore().HSQC_IsolatedPeaks.get(i);
                ids.add((int)(v[0]));}
            selectPeaks(ids);
        }
        else{
            // No stored list: the core picks peaks and confirms them, and the highlighting below
            // shows whatever that leaves selected.
            getCore().HSQCPeakSelection();
            getCore().confirmSelectedHSQCPeaks();
        }

        highlightSelectedPeaks();

    }

    /**
     * Re-initializes the HSQC dataset with argument 0 and sets the view's peak label status to -1
     * only when an HSQC view exists; the dimension-order correction runs either way.
     */
    public void updateSpectra()
    {
        XYZ4Dparameters par=getCore().getXYZ4D().getParameters();

        SpectrumView hsqc=par.getHSQC(true);
        if(hsqc!=null)
        {
            par.initializeHSQCdataset(0);
            hsqc.getSpectrumparameters().setPeakLabelStatus(-1);
        }

        XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 0);
    }

    /**
     * Only sets selection and never clears it, so a peak already selected but missing from ids
     * stays selected. The dataset is found by the name XYZ4D_HSQC; if none exists nothing happens.
     */
    public void selectPeaks(ArrayList<Integer> ids)//select peaks according to peak IDs
    {
        DataSet hsqcds=getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC");

        if(hsqcds!=null)
        {
            for(int i=0;i< hsqcds.getPeakList().size();i++)
            {
                Peak p=hsqcds.getPeakList().get(i);
                if(ids.contains(p.getID())) p.setSelected(true);
            }
        }
    }

    /**
     * Resets every peak's label status to 0, then gives selected peaks highlight and label status
     * 1; unselected peaks keep whatever highlight flag they had. Uses the dataset bound to the
     * view rather than the name lookup in selectPeaks, and nothing is done when no HSQC view
     * exists.
     */
    public void highlightSelectedPeaks()
    {
        XYZ4Dparameters par=getCore().getXYZ4D().getParameters();

        SpectrumView hsqc=par.getHSQC(true);
        if(hsqc!=null)
        {
            DataSet hsqcds=hsqc.getSpectrumparameters().getDataset();

            if(hsqcds!=null)
            {
                for(int i=0;i< hsqcds.getPeakList().size();i++)
                {
                    Peak p=hsqcds.getPeakList().get(i);
                    p.setLabelStatus(0);
                    if(p.isSelected()) {
                        p.setHighlighted(true);
                        p.setLabelStatus(1);
                    }

                }//end for
            }//end if

            hsqc.getSpectrumcontrolpanel().markRefresh();

        }
    }

    /**
     * Clears label status, selection and highlight on every peak of XYZ4D_HSQC, then sets the
     * view's label status to 0 and marks it for refresh, so the next page does not inherit this
     * page's marks.
     */
    public void quit()
    {
        XYZ4Dparameters par=getCore().getXYZ4D().getParameters();

        DataSet hsqcds=getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC");

        if(hsqcds!=null)
        {
            for(int i=0;i< hsqcds.getPeakList().size();i++)
            {
                Peak p=hsqcds.getPeakList().get(i);
                p.setLabelStatus(0);
                p.setSelected(false);
                p.setHighlighted(false);
            }//end for
        }//end if

        SpectrumView hsqc=par.getHSQC(true);
        if(hsqc!=null)
        {
            hsqc.getSpectrumparameters().setPeakLabelStatus(0);
            hsqc.getSpectrumcontrolpanel().markRefresh();
        }

    }

    public void setCore(SpectralCalibrationCore cor) {
        core = cor;
    }

    public SpectralCalibrationCore getCore() {
        return core;
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        String[] options={"Save & Quit","Quit without save","Cancel"};

        // Option 0 saves then quits, 1 quits without saving, and 2 or closing the dialog returns
        // with nothing changed.
        int answer=JOptionPane.showOptionDialog(this,"Do you want to quit current Task?","Spectral Calibration Task",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);

        if(answer==0) getCore().saveTask();
        else if(answer==2 || answer==JOptionPane.CLOSED_OPTION) return;

        quit();

        getCore().getInterface().dispose();
    }

    public void backB_actionPerformed(ActionEvent e) {
        String[] options={"Save & Quit","Quit without save","Cancel"};

        int answer=JOptionPane.showOptionDialog(this,"Do you want to quit current Task?","Spectral Calibration Task",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);

        if(answer==0) getCore().saveTask();
        else if(answer==2 || answer==JOptionPane.CLOSED_OPTION) return;

        quit();

        // Same three-way dialog as Cancel, but after quit() it shows panel 1 instead of disposing
        // the interface.
        getCore().getInterface().activePanel1();
    }

    /**
     * Moves on without asking or saving; quit() runs first so this page's peak marks are gone
     * before page 3 is shown.
     */
    public void nextB_actionPerformed(ActionEvent e) {
        quit();

        getCore().getInterface().activePanel3();
    }

    public void autoB_actionPerformed(ActionEvent e) {
        // The core confirms the currently selected HSQC peaks, then highlighting is redone so the
        // view shows the confirmed set.
        getCore().confirmSelectedHSQCPeaks();
        highlightSelectedPeaks();
    }

    public void saveB_actionPerformed(ActionEvent e) {
        getCore().saveTask();
    }

    public void taskB_actionPerformed(ActionEvent e) {
        // JPopupMenu.show returns at once, so initialize() runs before any menu item is chosen;
        // the menu appears at offset (30,10) from the button.
        getCore().getInterface().taskPM.show(taskB,30,10);
        initialize();
    }

    /**
     * Like initialize() but without the fallback: when the core has no stored isolated peaks,
     * nothing new is selected and only existing selections are highlighted.
     */
    public void updateB_actionPerformed(ActionEvent actionEvent) {
        updateSpectra();

        if(getCore().HSQC_IsolatedPeaks!=null)
        {
            ArrayList<Integer> ids=new ArrayList<Integer>();
            for(int i=0;i<getCore().HSQC_IsolatedPeaks.size();i++){
                double[] v=getCore().HSQC_IsolatedPeaks.get(i);
                ids.add((int)(v[0]));}
            selectPeaks(ids);
        }

        highlightSelectedPeaks();
    }
}
