/*
 * Builds the last page (4/4) of the CCH/NOE inspection dialog, where the user reviews the results
 * and then commits them or leaves. jbInit lays out a title row, a scrolling two-column grid of
 * caption and value labels, a fixed warning text and Back, Finish and Cancel buttons, each wired
 * through its own adapter class. update() refills the value labels from the core's two named data
 * sets and its water settings, so the shown values change only when it is called. Finish asks the
 * core to finish, first asking the user when the output file exists, and closes the dialog only on
 * a zero result.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 *  results panel of CCH_NOEInspectionDialog of XYZ4D
 */
public class CCH_NOEInspectionPanel4 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Shared wizard state that supplies the data sets, the water settings, the finish step and the
     * hosting dialog; every handler and update() dereference it, so it must be non-null before any
     * of them runs.
     */
    private CCH_NOEInspectionCore core;

    public CCH_NOEInspectionPanel4(CCH_NOEInspectionCore scc) {
        this.core = scc;
        // A failure inside jbInit is only printed, so the panel can be left partly laid out
        // instead of the constructor failing.
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        // Each button gets its own adapter that calls back into the matching _actionPerformed
        // method of this panel.
        cancelB.addActionListener(new DalneRia.extension.XYZ4D.E_CCH_NOEInspection.CCH_NOEInspectionPanel4_cancelB_actionAdapter(this));
        // On this page nextB is labelled Finish, and its handler commits the results instead of
        // moving to another page.
        nextB.setText("Finish");
        nextB.addActionListener(new DalneRia.extension.XYZ4D.E_CCH_NOEInspection.CCH_NOEInspectionPanel4_nextB_actionAdapter(this));
        backB.setText("< Back");
        backB.addActionListener(new DalneRia.extension.XYZ4D.E_CCH_NOEInspection.CCH_NOEInspectionPanel4_backB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel1.setLayout(borderLayout2);
        // Style 0 is Font.PLAIN; the style 2 used for jLabel2 and jLabel16 is Font.ITALIC.
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
        jLabel1.setForeground(Color.darkGray);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Results");
        jPanel4.setLayout(borderLayout3);
        jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setText("P. 4/4   ");
        resultPanel.setLayout(gridLayout1);
        jPanel14.setLayout(borderLayout8);
        jLabel14.setForeground(new Color(255, 150, 0));
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setText("these changing cannot be restored !");
        jLabel15.setForeground(new Color(255, 150, 0));
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel15.setText("permanently removed and some peak-IDs will be changed,");
        jLabel16.setFont(new java.awt.Font("Arial", 2, 12));
        jLabel16.setForeground(new Color(255, 150, 0));
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setText("Warning :");
        jPanel16.setLayout(verticalFlowLayout2);
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setVgap(0);
        verticalFlowLayout2.setHorizontalFill(true);
        // Two columns with rows set to 0 let the grid add a row for each caption and value pair,
        // giving seven rows for the fourteen labels added below.
        gridLayout1.setColumns(2);
        gridLayout1.setRows(0);
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("CCH Total Peak : ");
        // These placeholder letters are replaced by update(). Which caption a value sits beside
        // depends only on the add order further down, so aL, added after jLabel3, shows the CCH
        // total.
        fL.setText("f");
        jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel18.setText("NOE Corrupt Peak : ");
        eL.setText("e");
        jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel20.setText("NOE Total Peak : ");
        // The two empty labels form a blank spacer row between the CCH rows and the NOE rows.
        jLabel21.setText("");
        jLabel22.setText("");
        dL.setText("d");
        jLabel24.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel24.setText("CCH Corrupt Peak : ");
        cL.setText("c");
        jLabel26.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel26.setText("CCH Water-Peak Cutoff : ");
        bL.setText("b");
        jLabel28.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel28.setText("CCH Water-peak Region : ");
        aL.setText("a");
        jScrollPane1.setBorder(null);
        jLabel4.setForeground(new Color(255, 150, 0));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        // The warning sentence is split over jLabel16, jLabel4, jLabel15 and jLabel14, and it
        // reads correctly only because they are added to jPanel16 in that order.
        jLabel4.setText("After klicking \"Finish\". All the corrupt CCH & NOE peaks will be ");
        this.add(jPanel1, BorderLayout.CENTER);
        resultPanel.add(jLabel3, null);
        resultPanel.add(aL, null);
        resultPanel.add(jLabel28, null);
        resultPanel.add(bL, null);
        resultPanel.add(jLabel26, null);
        resultPanel.add(cL, null);
        resultPanel.add(jLabel24, null);
        resultPanel.add(dL, null);
        resultPanel.add(jLabel22, null);
        resultPanel.add(jLabel21, null);
        resultPanel.add(jLabel20, null);
        resultPanel.add(eL, null);
        resultPanel.add(jLabel18, null);
        resultPanel.add(fL, null);
        this.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(backB, null);
        jPanel2.add(nextB, null);
        jPanel2.add(cancelB, null);
        this.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPanel4.add(jLabel2, BorderLayout.EAST);
        jPanel16.add(jLabel16, null);
        jPanel16.add(jLabel4, null);
        jPanel16.add(jLabel15, null);
        jPanel16.add(jLabel14, null);
        // The grid sits in the scroll pane's viewport, so its rows can scroll when the dialog is
        // too small to show them all.
        jScrollPane1.getViewport().add(resultPanel, null);
        jPanel14.add(jPanel16, BorderLayout.CENTER);
        jPanel1.add(jPanel14, BorderLayout.SOUTH);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

    }

    /**
     * These fields are declared after jbInit but are still created first, because Java runs all
     * field initializers before the constructor body calls jbInit.
     */
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JPanel resultPanel = new JPanel();
    JPanel jPanel14 = new JPanel();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jPanel16 = new JPanel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel3 = new JLabel();
    JLabel fL = new JLabel();
    JLabel jLabel18 = new JLabel();
    JLabel eL = new JLabel();
    JLabel jLabel20 = new JLabel();
    JLabel jLabel21 = new JLabel();
    JLabel jLabel22 = new JLabel();
    JLabel dL = new JLabel();
    JLabel jLabel24 = new JLabel();
    JLabel cL = new JLabel();
    JLabel jLabel26 = new JLabel();
    JLabel bL = new JLabel();
    JLabel jLabel28 = new JLabel();
    JLabel aL = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel jLabel4 = new JLabel();

    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton cancelB = new JButton();
    JButton nextB = new JButton();
    JButton backB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel4 = new JPanel();

    /**
     * Nothing is cached, so the labels show the data sets and the water settings as they are at
     * the moment of the call.
     */
    public void update() {
        // update result values
        aL.setText("");
        bL.setText("");
        cL.setText("");
        dL.setText("");
        eL.setText("");
        fL.setText("");

        DataSet cchds = this.getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH");
        if (cchds != null) {
            ArrayList<Peak> peaklist = cchds.getPeakList();
            aL.setText(peaklist.size() + "");
            int n = 0;
            // A peak counts as corrupt when its status is negative; statuses 1, -1, 0, -2 and 3
            // give a total of 5 and a corrupt count of 2.
            for (int i = 0; i < peaklist.size(); i++) {
                if (peaklist.get(i).getStatus() < 0)
                    n++;
            }
            dL.setText(n + "");
        }
        // The values come straight from the core's fields: a region of 4.5 and 5.0 shows as "4.50
        // ~ 5.00 (ppm)" and a cutoff of 12345.6 as "1.235E+04", with the decimal mark taken from
        // the default locale.
        String region = String.format("%.2f ~ %.2f (ppm)", this.getCore().water_region_start, this.getCore().water_region_end);
        bL.setText(region);
        String cutoff = String.format("%.3E", this.getCore().water_peak_cutoff);
        cL.setText(cutoff);

        // The NOE counts follow the same rule as the CCH counts but fill eL and fL.
        DataSet noeds = this.getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
        if (noeds != null) {
            ArrayList<Peak> peaklist = noeds.getPeakList();
            eL.setText(peaklist.size() + "");
            int n = 0;
            for (int i = 0; i < peaklist.size(); i++) {
                if (peaklist.get(i).getStatus() < 0)
                    n++;
            }
            fL.setText(n + "");
        }


    }

    public void setCore(CCH_NOEInspectionCore core) {
        this.core = core;
    }

    public CCH_NOEInspectionCore getCore() {
        return core;
    }

    /**
     * Closes the dialog without calling finish, so nothing is applied.
     */
    public void cancelB_actionPerformed(ActionEvent e) {
        this.getCore().getInterface().dispose();
    }

    /**
     * Asks the dialog to show page 3; the labels on this page are left as they are.
     */
    public void backB_actionPerformed(ActionEvent e) {
        this.getCore().getInterface().activePanel3();
    }

    /**
     * Runs the core's finish step and closes the dialog only when finish returns 0; any other
     * result leaves the wizard open on this page.
     */
    public void nextB_actionPerformed(ActionEvent e) {
        // check whether the output file already exists
        String filename = this.getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "Cluster_NOEPeak_List.txt";
        // The file is only tested for existence here, to decide whether to ask the user; its name
        // is fixed under the parameters' file path.
        File f = new File(filename);
        if (f.exists()) {
            int answer = -1;
            String info = "File:" + filename + " detected. Do you want to overwrite it?";
            // showConfirmDialog returns 0 for Yes, 1 for No and -1 when the question is closed, so
            // the initial -1 is always overwritten.
            answer = JOptionPane.showConfirmDialog(this, info, "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Yes, the overwrite answer, calls finish with false, the same argument that is used
            // when no file exists.
            if (answer == 0) {
                if (this.getCore().finish(false) != 0)
                    return;
            } else if (answer == 1) {
                // The No answer calls finish with true; a nonzero result keeps the dialog open.
                if (this.getCore().finish(true) != 0)
                    return;
            } else {
                // Closing the question without answering does nothing and keeps the wizard open.
                return;
            }
        } else {
            if (this.getCore().finish(false) != 0)
                return;
        }

        // This point is reached only after finish has returned 0.
        this.getCore().getInterface().dispose();
    }
}
