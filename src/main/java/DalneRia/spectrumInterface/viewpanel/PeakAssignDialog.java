/*
 * Shows a modal dialog for choosing an atom assignment in each dimension of one peak, from atoms
 * in the project's atom list whose chemical shift lies close to the peak's. The constructor builds
 * the button bar, then Initialize adds one titled column per dimension and calls update to fill
 * that column's candidate list. update filters and scores the candidates and sorts each list by
 * score. When Group boxes are set, it calls next_group_deviation to give a combined score to atoms
 * of the same residue across dimensions. Clicking a row copies its assignment into that
 * dimension's label, and OK writes the labels back to the peak; the Group flags live in a static
 * array on OverAllControlFrame that later dialogs share.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.ZYMultiColumnList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import tools.ProteinAtomList;

public class PeakAssignDialog
        extends JDialog {

    /**
     * Held as Object and cast back to SpectrumView in getSpectrumView.
     */
    Object spectrumview = null;
    Peak peak = null;
    /**
     * Per-dimension widgets indexed by dimension minus one; there are four slots, so peaks are
     * expected to have at most four dimensions.
     */
    ZYMultiColumnList lists[] = new ZYMultiColumnList[4];
    JLabel assignmentsL[] = new JLabel[4];
    JCheckBox groupCB[] = new JCheckBox[4];
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Receives one panel per dimension from Initialize.
     */
    JPanel jPanel1 = new JPanel();
    /**
     * Button bar at the bottom with Refresh, OK and Cancel.
     */
    JPanel jPanel2 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    JButton updateB = new JButton();

    /**
     * Modal and owned by the spectrum view. Initialize runs after jbInit and pack so the dimension
     * panels go into the jPanel1 already built, and it still runs if jbInit throws, since that
     * exception is only printed.
     */
    public PeakAssignDialog(SpectrumView sv, Peak p) {
        super(sv, "Peak Identification", true);
        spectrumview = sv;
        peak = p;
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Initialize();
    }

    /**
     * Builds only the button bar and leaves peak and spectrum view null without calling
     * Initialize, so those must be set before Initialize, update or OK are used.
     */
    public PeakAssignDialog() {
        super(new Frame(), "PeakIdentificationDialog", false);
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit()throws Exception {
        panel1.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new PeakAssignDialog_cancelB_actionAdapter(this));
        okB.setText("  OK  ");
        okB.addActionListener(new PeakAssignDialog_okB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        // A default GridLayout has a single row, so the dimension panels sit side by side.
        jPanel1.setLayout(gridLayout1);
        updateB.setText("Refresh");
        updateB.addActionListener(new PeakAssignDialog_updateB_actionAdapter(this));
        getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.CENTER);
        panel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(updateB);
        jPanel2.add(okB);
        jPanel2.add(cancelB);
    }


    /**
     * Needs peak and spectrum view set. It stores each dimension's list, assignment label and
     * Group box in slot dim-1, where update and the event handlers read them.
     */
    public void Initialize() {
        Peak p = peak;
        int dim_count = p.getDimensionCount();
        Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
        ProteinAtomList pal = getSpectrumView().getProject().getAtomList();
        for (int dim = 1; dim <= dim_count; dim++) {
            double cs = p.getChemicalShift(dim);
            // get the list;


            ZYMultiColumnList wList = new ZYMultiColumnList();
            // The index lets List_mouseReleased tell which dimension's label to change.
            wList.addMouseListener(new List_mouseAdapter(this, dim - 1));
            lists[dim - 1] = wList;

            // make the list
            JScrollPane jScrollPane1 = new JScrollPane();
            jScrollPane1.getViewport().add(wList);

            // make header
            JPanel jPanel8 = new JPanel();
            GridLayout gridLayout2 = new GridLayout();
            gridLayout2.setColumns(3);
            jPanel8.setLayout(gridLayout2);
            JLabel jLabel1 = new JLabel();
            JLabel jLabel3 = new JLabel();
            JLabel jLabel5 = new JLabel();
            jLabel1.setForeground(Color.blue);
            jLabel1.setText("Ass.");
            jLabel3.setForeground(Color.blue);
            jLabel3.setText("Deviation");
            jLabel5.setForeground(Color.blue);
            jLabel5.setText("C.Shift");
            // C.Shift is added before Deviation so the header order matches the columns update
            // writes: assignment, shift, distance.
            jPanel8.add(jLabel1);
            jPanel8.add(jLabel5);
            jPanel8.add(jLabel3);

            JPanel jPanel7 = new JPanel();
            VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
            jPanel7.setLayout(verticalFlowLayout1);
            JLabel jLabel6 = new JLabel();
            jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel6.setText("Label :");
            jPanel7.add(jLabel6);
            JLabel w1labelL = new JLabel();
            w1labelL.setText(sp.getDimension_orgfid(dim).getLabel());
            jPanel7.add(w1labelL);
            JLabel jLabel4 = new JLabel();
            jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel4.setText("ChemicalShift :");
            jPanel7.add(jLabel4);
            JLabel w1csL = new JLabel();

            w1csL.setText(String.format("%.4f",cs));
            jPanel7.add(w1csL);
            JLabel jLabel2 = new JLabel();
            jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel2.setText("Assignment :");
            jPanel7.add(jLabel2);
            JLabel w1assL = new JLabel();
            // Kept so that list clicks can overwrite it and OK can read the chosen assignment
            // back.
            assignmentsL[dim - 1] = w1assL;
            w1assL.setText(p.getAssignment(dim));
            jPanel7.add(w1assL);
            JCheckBox gCB = new JCheckBox();
            gCB.addActionListener(new CheckBox_actionAdapter(this, dim - 1));
            groupCB[dim - 1] = gCB;
            gCB.setFont(new java.awt.Font("Tahoma", 1, 11));
            gCB.setText("Group");
            // Starts from the shared static flag, so the last Group setting carries over between
            // dialogs.
            gCB.setSelected(OverAllControlFrame.peak_assign_grouping[dim - 1]);
            jPanel7.add(gCB);
            jPanel7.add(jPanel8);

            JPanel wpanel = new JPanel();
            TitledBorder titledBorder1 = new TitledBorder("W" + dim);
            BorderLayout borderLayout2 = new BorderLayout();
            wpanel.setBorder(titledBorder1);
            wpanel.setLayout(borderLayout2);
            wpanel.add(jScrollPane1, BorderLayout.CENTER);
            wpanel.add(jPanel7, BorderLayout.NORTH);
            jPanel1.add(wpanel);
        }

        // Fills the lists now that every dimension's list exists.
        update();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 180 pixels per dimension by 500 high, e.g. 540 by 500 for a three-dimensional peak, then
        // clamped to the screen and centred.
        setPreferredSize(new Dimension(180 * dim_count, 500));
        Dimension frameSize = getPreferredSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        setSize(frameSize);
    }

    /**
     * Rebuilds every dimension's candidate list from the current atom list and Group flags. It
     * runs once from Initialize and again on Refresh, so a Group box change shows only after
     * Refresh.
     */
    public void update() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Peak p = peak;
        int dim_count = p.getDimensionCount();
        ProteinAtomList pal = getSpectrumView().getProject().getAtomList();

        // Five parallel lists per dimension, one entry per candidate atom in the same order, so
        // index i describes one row.
        ArrayList assignment[] = new ArrayList[4];
        ArrayList res[] = new ArrayList[4];
        ArrayList ppm[] = new ArrayList[4];
        ArrayList distance[] = new ArrayList[4];
        ArrayList groupdev[] = new ArrayList[4];

        for (int dim = 1; dim <= dim_count; dim++) {
            double cs = p.getChemicalShift(dim);
            // get the list;

            ArrayList<String> assignments = new ArrayList<String>();
            assignment[dim - 1] = assignments;
            ArrayList<Integer> ress = new ArrayList<Integer>();
            res[dim - 1] = ress;
            ArrayList<Double> ppms = new ArrayList<Double>();
            ppm[dim - 1] = ppms;
            ArrayList<Double> distances = new ArrayList<Double>();
            distance[dim - 1] = distances;
            ArrayList<Double> groupdevs = new ArrayList<Double>();
            groupdev[dim - 1] = groupdevs;

            // With no shifts in the atom list, every dimension gets an empty list.
            if (pal.getChemicalShifts().size() != 0) {
                // Assumes the atom list's atoms, shifts, IDs and sequence numbers are parallel
                // lists of equal length.
                for (int i = 0; i < pal.getAtoms().size(); i++) {
                    // Shifts below -999 mark atoms that have no value, and these atoms are
                    // skipped.
                    if (pal.getChemicalShifts().get(i) < -999) {
                        continue;
                    }
                    double dis = Math.abs(cs - pal.getChemicalShifts().get(i).doubleValue());
                    // The window is at most 3 ppm, narrowed to 0.3 when the peak's shift is below
                    // 10; e.g. a peak at 8.20 keeps an atom at 8.45 (0.25) but drops one at 8.60
                    // (0.40), while a peak at 120.0 keeps 118.5 (1.5).
                    if (dis > 3) {
                        continue;
                    }
                    if ((cs < 10) && (dis > 0.3)) {
                        continue;
                    }
                    int atomid = pal.getAtomIDs().get(i).intValue();
                    String type = AminoAcid.getAminoAcid1L(AminoAcid.getAminoAcidType(atomid));
                    int seqnum = pal.getSequenceNOs().get(i).intValue();
                    String group = type + seqnum;
                    String atom = AminoAcid.getAtomName(atomid);
                    // The row text is the one-letter residue type and sequence number, a colon,
                    // then the atom name; OK later splits it on that colon.
                    assignments.add(group + ":" + atom);
                    ress.add(new Integer(seqnum));
                    ppms.add(pal.getChemicalShifts().get(i));
                    distances.add(new Double(dis));
                    // The default score is distance plus 10, so any row that later gets a combined
                    // score below 10 sorts ahead of it; e.g. a distance of 0.25 ranks as 10.25.
                    groupdevs.add(new Double(dis + 10));
                }
            }
        }

        // Only the first dimension with its Group flag set starts combined scoring, and only if
        // some later dimension is grouped too; in either case the loop stops at that dimension.
        for (int dim = 1; dim <= dim_count; dim++) {
            if (OverAllControlFrame.peak_assign_grouping[dim - 1] == false) {
                continue;
            }
            int groupn = 0;
            for (int i = dim + 1; i <= dim_count; i++) {
                if (OverAllControlFrame.peak_assign_grouping[i - 1] == true) {
                    groupn++;
                }
            }
            if (groupn == 0) {
                break;
            }
            ArrayList<Integer> ress = res[dim - 1];
            ArrayList<Double> ppms = ppm[dim - 1];
            ArrayList<Double> distances = distance[dim - 1];
            ArrayList<Double> groupdevs = groupdev[dim - 1];
            for (int i = 0; i < ress.size(); i++) {
                int seqnum = ress.get(i).intValue();
                double cs = ppms.get(i).doubleValue();
                // Distances are weighted by 0.1, or by 1 when the atom's shift is below 10; e.g.
                // 0.05 at 8 ppm gives 0.05 and 1.2 at 120 ppm gives 0.12.
                double gdev = distances.get(i).doubleValue() * 0.1;
                if (cs < 10) {
                    gdev *= 10;
                }
                double ngdev = next_group_deviation(dim + 1, seqnum, gdev, assignment, res, ppm, distance, groupdev);
                // A negative result means no same-residue candidate was found further on, so the
                // row keeps its distance-plus-10 score.
                if (ngdev < 0) {
                    continue;
                }
                // This row's weighted distance plus the later dimensions' part, so atoms that
                // match by residue across dimensions rank first.
                groupdevs.set(i, gdev + ngdev);
            }
            break;
        }

        for (int dim = 1; dim <= dim_count; dim++) {
            ZYMultiColumnList list = lists[dim - 1];
            ArrayList<String> assignments = assignment[dim - 1];
            ArrayList<Integer> ress = res[dim - 1];
            ArrayList<Double> ppms = ppm[dim - 1];
            ArrayList<Double> distances = distance[dim - 1];
            ArrayList<Double> groupdevs = groupdev[dim - 1];
            int n = assignments.size();
            // Exchange sort by ascending score; each swap is applied to all five lists so each
            // row's fields stay together.
            for (int i = 0; i < n - 1; i++) {
                for (int j = i + 1; j < n; j++) {
                    if (groupdevs.get(j).doubleValue() < groupdevs.get(i).doubleValue()) {
                        Collections.swap(assignments, i, j);
                        Collections.swap(ress, i, j);
                        Collections.swap(ppms, i, j);
                        Collections.swap(distances, i, j);
                        Collections.swap(groupdevs, i, j);
                    }
                }
            }
            // Rows show assignment, shift and distance to three decimals; the score used for
            // ordering is not displayed.
            String[][] items = new String[n][3];
            for (int i = 0; i < assignments.size(); i++) {
                items[i][0] = assignments.get(i);
                items[i][1] = String.format("%.3f", ppms.get(i));
                items[i][2] = String.format("%.3f", distances.get(i));
            }
            list.setListData(items);
            list.setColumnCount(3);
        }



        // Repacks so the refilled lists lay out again.
        pack();
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Works recursively through dimensions from dimention onward, skipping ungrouped ones. It
     * writes each same-residue candidate's combined score into groupdevs. It returns this
     * dimension's smallest scaled deviation plus the tail returned for the last matching
     * candidate, or -1 when no candidate here, or in a later grouped dimension, has sequence_num.
     */
    public double next_group_deviation(int dimention,
                                       int sequence_num,
                                       double previous_group_deviation,
                                       ArrayList assignment[],
                                       ArrayList res[],
                                       ArrayList ppm[],
                                       ArrayList distance[],
                                       ArrayList groupdev[]) {
        Peak p = peak;
        int dim_count = p.getDimensionCount();
        // Past the last dimension the chain ends with nothing to add.
        if (dimention > dim_count) {
            return 0.0;
        }

        // Ungrouped dimensions pass through without adding to the score.
        if (OverAllControlFrame.peak_assign_grouping[dimention - 1] == false) {
            return next_group_deviation(dimention + 1, sequence_num, previous_group_deviation, assignment, res,
                                        ppm, distance, groupdev);
        }

        ArrayList<Integer> ress = res[dimention - 1];
        ArrayList<Double> ppms = ppm[dimention - 1];
        ArrayList<Double> distances = distance[dimention - 1];
        ArrayList<Double> groupdevs = groupdev[dimention - 1];
        double gdev = -1.0;
        double ngdev = 0.0;
        for (int i = 0; i < ress.size(); i++) {
            if (ress.get(i).intValue() != sequence_num) {
                continue;
            }
            // Uses the same weighting as update: 0.1 times the distance, or the full distance when
            // the atom's shift is below 10.
            double dev = distances.get(i).doubleValue() * 0.10;
            if (ppms.get(i).doubleValue() < 10) {
                dev *= 10;
            }
            if ((gdev == -1.0) || (gdev > dev)) {
                gdev = dev;
            }
            // Each matching candidate recurses with its own weighted distance added to the running
            // total.
            ngdev = next_group_deviation(dimention + 1, sequence_num, previous_group_deviation + dev, assignment,
                                         res,
                                         ppm, distance, groupdev);
            if ((ngdev < 0) || (previous_group_deviation < 0)) {
                continue;
            }
            // Later grouped rows get the full chain score; when several earlier candidates share a
            // residue, each one writes these rows again and the last write stays.
            groupdevs.set(i, previous_group_deviation + dev + ngdev);
        }

        if ((gdev < 0) || (ngdev < 0)) {
            return -1.0;
        }
        return gdev + ngdev;
    }

    public void setSpectrumView(SpectrumView sv) {
        spectrumview = sv;
    }

    /**
     * Cast is needed because the field is held as Object.
     */
    public SpectrumView getSpectrumView() {
        return (SpectrumView) spectrumview;
    }

    /**
     * Splits each dimension's label on the colon into the part before it and the atom name after
     * it, stores both on the peak, then closes.
     */
    public void okB_actionPerformed(ActionEvent e) {
        for (int dim = 1; dim <= peak.getDimensionCount(); dim++) {
            String ass = this.assignmentsL[dim - 1].getText();
            String strs[] = ass.split(":");
            String group = strs[0];
            String atom = strs[1];
            peak.setAssignment(dim, group, atom);
        }

        dispose();
    }

    /**
     * Closes without changing the peak's assignments.
     */
    public void cancelB_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Copies the first column of the selected row, the assignment text, into that dimension's
     * label; does nothing when no row is selected.
     */
    public void List_mouseReleased(MouseEvent e, int index) {

        ZYMultiColumnList list = lists[index];
        String strs[] = (String[]) list.getSelectedValue();
        if (strs == null) {
            return;
        }
        String ass = strs[0];
        assignmentsL[index].setText(ass);
    }

    /**
     * Writes the shared static flag, which affects scoring only at the next update and persists
     * for later dialogs.
     */
    public void groupCheckBox_action(ActionEvent e, int index) {
        OverAllControlFrame.peak_assign_grouping[index] = groupCB[index].isSelected();
    }

    /**
     * Reruns the candidate search so changed Group flags take effect.
     */
    public void updateB_actionPerformed(ActionEvent actionEvent) {
        update();
    }

}
