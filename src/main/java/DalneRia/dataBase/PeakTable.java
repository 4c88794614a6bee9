/*
 * Shows the peaks of one data set as a multi-column text list in a window, with menus to choose
 * columns, sort, compress, degap and toggle deletion. The constructor sets the data set and builds
 * the widgets, but rows only appear once update runs. update copies the Show check boxes into
 * options, rebuilds the header labels, and builds one string array per visible peak, keeping
 * rowitems and peakstrings aligned with the list rows. Selection handlers map a list index through
 * rowitems back to a Peak to edit it, flip its deleted status or locate it in the attached
 * spectrum view. Each widget reaches its handler through a small adapter class that calls one
 * method on this window.
 */
package DalneRia.dataBase;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYMultiColumnList;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PeakTable extends JFrame {
    /**
     * Null until setDataSet receives a non-null value; while it is null, update shows an empty
     * table with no headers.
     */
    private DataSet dataSet; //the data set that is current for this window
    /**
     * Names of the project's data sets in the same order as datasetCB, filled by setDataSet so a
     * combo index can be turned back into a name. It can be shorter than the combo list while
     * setDataSet is still adding items.
     */
    private ArrayList<String> dataSetNames = new ArrayList<String>();
    /**
     * Column flags. update overwrites every flag from the Show menu check boxes, so values passed
     * to setPeakTableOptions only last until the next update.
     */
    private PeakTableOptions options = new PeakTableOptions();
    /**
     * One String array per list row, holding the formatted cells of the visible columns in header
     * order; the save action writes exactly these arrays.
     */
    private ArrayList<String[]> peakstrings = new ArrayList(); //used for saving peak informatin to txt file.
    /**
     * Row i of peakList shows rowitems.get(i). update appends to this list together with the row
     * strings, and every selection index is turned into a peak through it.
     */
    private ArrayList<Peak> rowitems = new ArrayList<Peak>(); //the peak shown in each row
    /**
     * Kept as Object and cast back by getSpectrumview. Null means no view is attached; the
     * double-click locate and the mark refresh after delete are then skipped.
     */
    private Object spectrumview = null;//current spectrum view

    /**
     * Layout and widget fields wired by jbInit; the selection state of the Show check boxes is
     * what update reads as the column choice.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel markPanel = new JPanel();
    ZYMultiColumnList peakList = new ZYMultiColumnList();
    JButton jButton1 = new JButton();
    JButton jButton3 = new JButton();
    JButton jButton4 = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    JButton jButton5 = new JButton();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenu jMenu2 = new JMenu();
    JMenuItem jMenuItem7 = new JMenuItem();
    JMenuItem jMenuItem8 = new JMenuItem();
    JMenuItem jMenuItem9 = new JMenuItem();
    JMenuItem jMenuItem10 = new JMenuItem();
    JMenuItem jMenuItem11 = new JMenuItem();
    JMenuItem jMenuItem12 = new JMenuItem();
    JMenuItem jMenuItem13 = new JMenuItem();
    JMenuItem jMenuItem14 = new JMenuItem();
    JMenuItem jMenuItem15 = new JMenuItem();
    JMenu jMenu3 = new JMenu();
    JMenuItem jMenuItem16 = new JMenuItem();
    JMenuItem jMenuItem17 = new JMenuItem();
    JMenuItem jMenuItem18 = new JMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem4 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem5 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem6 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem7 = new JCheckBoxMenuItem();
    /**
     * Holds the names of the project's data sets; choosing one runs datasetCB_actionPerformed.
     */
    JComboBox datasetCB = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JMenuItem jMenuItem1 = new JMenuItem();
    JButton jButton2 = new JButton();

    //construct the window, and give a data set to the window
    public PeakTable(DataSet ds) {
        // setDataSet runs before jbInit registers the combo box listener, so filling the combo
        // here calls no handler. The constructor never calls update, so callers must call it to
        // fill the table.
        this.setDataSet(ds);
        int n = ds.getPeakList().size();
        // Above 50000 peaks the user is warned, with an estimate of one second per thousand peaks:
        // 120000 peaks gives n / 1000 = 120 seconds.
        if (n > 50000) {
            int answer = -1;
            int s = n / 1000;
            String message = "There are " + n + " peaks in the peak list. \n";
            message = message + "Expected time to open the peak table is " + s + " second.\n\n";
            message = message + "Opening a peak table that contents too many peaks may cause your \n";
            message = message + "computer to respond slowly or even crash.\n\n";
            message = message + "Do you still willing to open the peak table?";

            answer = JOptionPane.showConfirmDialog(this, message, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            // 1 is JOptionPane.NO_OPTION. Closing the dialog returns -1, so the window is still
            // built. After dispose the constructor returns with jbInit never run.
            if (answer == 1) {//No
                this.dispose();
                return;
            }
        }

        try {
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            jbInit();
            this.setPreferredSize(new Dimension(700, 500));
            // The preferred 700 by 500 size is clipped to the screen before centring; on a 640 by
            // 480 screen both offsets are (640 - 640) / 2 = 0 and (480 - 480) / 2 = 0.
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = this.getPreferredSize();
            if (frameSize.height > screenSize.height) {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
                frameSize.width = screenSize.width;
            }
            this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            this.setSize(this.getPreferredSize());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //initialization code
    private void jbInit() throws Exception {
        // Focusable so that the Delete and Enter key handler receives key events from the list.
        peakList.setFocusable(true);
        peakList.addKeyListener(new PeakTable_peakList_keyAdapter(this));
        this.getContentPane().setLayout(borderLayout1);
        jButton1.setText("Close");
        jButton1.addActionListener(new PeakTable_jButton1_actionAdapter(this));
        jButton3.setText("Save...");
        jButton3.addActionListener(new PeakTable_jButton3_actionAdapter(this));
        jButton4.setText("Update");
        jButton4.addActionListener(new PeakTable_jButton4_actionAdapter(this));
        jPanel1.setPreferredSize(new Dimension(157, 30));
        jPanel1.setLayout(flowLayout1);
        markPanel.setMinimumSize(new Dimension(0, 20));
        markPanel.setPreferredSize(new Dimension(0, 20));
        // markPanel uses a default GridLayout, a single row, so each header label that update adds
        // gets an equal share of the width.
        markPanel.setLayout(gridLayout1);
        // A monospaced font keeps the fixed-width formatted cells lined up under one another.
        peakList.setFont(new java.awt.Font("Courier New", 0, 11));
        peakList.setBorder(BorderFactory.createLoweredBevelBorder());
        peakList.addMouseListener(new PeakTable_peakList_mouseAdapter(this));
        jButton5.setText("Edit...");
        jButton5.addActionListener(new PeakTable_jButton5_actionAdapter(this));

        // Window activation is forwarded to this_windowActivated, which has an empty body.
        this.addWindowListener(new PeakTable_this_windowAdapter(this));
        this.setJMenuBar(jMenuBar1);
        jMenu1.setText("Show");
        jMenu2.setText("Sort");
        jMenuItem7.setText("by Peak ID");
        jMenuItem7.addActionListener(new PeakTable_jMenuItem7_actionAdapter(this));
        jMenuItem8.setText("by Assignment");
        jMenuItem8.addActionListener(new PeakTable_jMenuItem8_actionAdapter(this));
        jMenuItem9.setText("by Custom Label");
        jMenuItem9.addActionListener(new PeakTable_jMenuItem9_actionAdapter(this));
        jMenuItem10.setText("by Data Height");
        jMenuItem10.addActionListener(new PeakTable_jMenuItem10_actionAdapter(this));
        jMenuItem11.setText("by Peak Status");
        jMenuItem11.addActionListener(new PeakTable_jMenuItem11_actionAdapter(this));
        jMenuItem12.setText("by w1 ChemicalShift");
        jMenuItem12.addActionListener(new PeakTable_jMenuItem12_actionAdapter(this));
        jMenuItem13.setText("by w2 ChemicalShift");
        jMenuItem13.addActionListener(new PeakTable_jMenuItem13_actionAdapter(this));
        jMenuItem14.setText("by w3 ChemicalShift");
        jMenuItem14.addActionListener(new PeakTable_jMenuItem14_actionAdapter(this));
        jMenuItem15.setText("by w4 ChemicalShift");
        jMenuItem15.addActionListener(new PeakTable_jMenuItem15_actionAdapter(this));
        jMenu3.setText("Edit");
        // The Compress and Degap items call DataSet methods directly; of the Edit menu items, only
        // Delete rebuilds the rows afterwards.
        jMenuItem16.addActionListener(new PeakTable_jMenuItem16_actionAdapter(this));
        jMenuItem17.setText("Degap");
        jMenuItem17.addActionListener(new PeakTable_jMenuItem17_actionAdapter(this));
        jMenuItem18.setText("Compress & Degap");
        jMenuItem18.addActionListener(new PeakTable_jMenuItem18_actionAdapter(this));
        // Peak ID, Assignment, Chemical Shifts and Deleted Peaks start checked, so the first
        // update shows those columns and includes deleted peaks.
        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText("Peak ID");
        jCheckBoxMenuItem1.addActionListener(new PeakTable_jCheckBoxMenuItem1_actionAdapter(this));
        jCheckBoxMenuItem2.setSelected(true);
        jCheckBoxMenuItem2.setText("Assignment");
        jCheckBoxMenuItem2.addActionListener(new PeakTable_jCheckBoxMenuItem2_actionAdapter(this));
        jCheckBoxMenuItem3.setText("Custom Label");
        jCheckBoxMenuItem3.addActionListener(new PeakTable_jCheckBoxMenuItem3_actionAdapter(this));
        jCheckBoxMenuItem4.setText("Data Height");
        jCheckBoxMenuItem4.addActionListener(new PeakTable_jCheckBoxMenuItem4_actionAdapter(this));
        jCheckBoxMenuItem5.setSelected(true);
        jCheckBoxMenuItem5.setText("Chemical Shifts");
        jCheckBoxMenuItem5.addActionListener(new PeakTable_jCheckBoxMenuItem5_actionAdapter(this));
        jCheckBoxMenuItem6.setText("Peak Status");
        jCheckBoxMenuItem6.addActionListener(new PeakTable_jCheckBoxMenuItem6_actionAdapter(this));
        jCheckBoxMenuItem7.setSelected(true);
        jCheckBoxMenuItem7.setText("Deleted Peaks");
        jCheckBoxMenuItem7.addActionListener(new PeakTable_jCheckBoxMenuItem7_actionAdapter(this));
        jMenuItem16.setText("Compress");
        jLabel1.setText("Data Set : ");
        datasetCB.setPreferredSize(new Dimension(100, 19));
        datasetCB.addActionListener(new PeakTable_datasetCB_actionAdapter(this));
        jMenuItem1.setText("Delete");
        jMenuItem1.addActionListener(new PeakTable_jMenuItem1_actionAdapter(this));
        jButton2.setText("Delete");
        jButton2.addActionListener(new PeakTable_jButton2_actionAdapter(this));
        // The bottom bar holds, from left to right, the data set chooser and the Update, Edit,
        // Delete, Save and Close buttons. Header labels sit north, above the scrolled list.
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jLabel1);
        jPanel1.add(datasetCB);
        jPanel1.add(jButton4);
        jPanel1.add(jButton5);
        jPanel1.add(jButton2);
        jPanel1.add(jButton3);
        jPanel1.add(jButton1);
        jScrollPane1.getViewport().add(peakList);
        this.getContentPane().add(markPanel, BorderLayout.NORTH);
        this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        jMenuBar1.add(jMenu1);
        jMenuBar1.add(jMenu2);
        jMenuBar1.add(jMenu3);
        jMenu1.add(jCheckBoxMenuItem1);
        jMenu1.add(jCheckBoxMenuItem2);
        jMenu1.add(jCheckBoxMenuItem3);
        jMenu1.add(jCheckBoxMenuItem4);
        jMenu1.add(jCheckBoxMenuItem5);
        jMenu1.add(jCheckBoxMenuItem6);
        jMenu1.add(jCheckBoxMenuItem7);
        jMenu2.add(jMenuItem7);
        jMenu2.add(jMenuItem8);
        jMenu2.add(jMenuItem9);
        jMenu2.add(jMenuItem10);
        jMenu2.add(jMenuItem11);
        jMenu2.add(jMenuItem12);
        jMenu2.add(jMenuItem13);
        jMenu2.add(jMenuItem14);
        jMenu2.add(jMenuItem15);
        jMenu3.add(jMenuItem16);
        jMenu3.add(jMenuItem17);
        jMenu3.add(jMenuItem18);
        jMenu3.add(jMenuItem1);
    }

    /**
     * update function, which update and reload peak information from the data set to the window
     */
    public void update() {
        // A new progress bar is made on every call. Its maximum is reset to the peak count once
        // the list is known to be non-empty.
        ZYProgressBar pb = new ZYProgressBar();
        pb.setTitle("PeakTable updating");
        pb.setVisible(true);
        pb.setMAX(100);
        pb.setProgress(0);
        pb.setText("Loading Peaks ...");

        // The flags are refreshed from the check boxes first, so the header loop and the row loop
        // below read the same choice.
        PeakTableOptions opt = this.options;
        opt.setShowID(jCheckBoxMenuItem1.isSelected());
        opt.setShowAssignment(jCheckBoxMenuItem2.isSelected());
        opt.setShowLabel(jCheckBoxMenuItem3.isSelected());
        opt.setShowDataHeight(jCheckBoxMenuItem4.isSelected());
        opt.setShowChemicalShift(jCheckBoxMenuItem5.isSelected());
        opt.setShowStatus(jCheckBoxMenuItem6.isSelected());
        opt.setShowDeletedPeak(jCheckBoxMenuItem7.isSelected());

        // Headers are cleared before the null check, so a window without a data set shows no stale
        // column names.
        markPanel.removeAll();
        if (dataSet == null) {
            peakList.setListData(new String[0]);
            peakstrings = new ArrayList<String[]>();
            peakList.setColumnCount(0);
            pb.dispose();
            return;
        }


        this.setTitle("Peak Table for Data Set : " + dataSet.getName());
        markPanel.removeAll();

        // columncount counts the header labels and becomes the length of every row array. Each
        // branch here must match a branch in the row loop below, in the same order, or cells land
        // under the wrong header.
        int columncount = 0;
        if (options.isShowID()) {
            JLabel l = new JLabel();
            l.setText("  ID");
            markPanel.add(l, null);
            columncount++;
        }
        if (options.isShowAssignment()) {
            JLabel l = new JLabel();
            l.setText("Assignment");
            markPanel.add(l, null);
            columncount++;
        }
        if (options.isShowLabel()) {
            JLabel l = new JLabel();
            l.setText("Custom Label");
            markPanel.add(l, null);
            columncount++;
        }
        if (options.isShowDataHeight()) {
            JLabel l = new JLabel();
            l.setText("Data Height");
            markPanel.add(l, null);
            columncount++;
        }
        if (options.isShowChemicalShift()) {
            // The number of chemical shift columns comes from the first peak's dimension count. 4
            // is only used for an empty list, which returns just below with headers but no rows.
            // The row loop reads the same first peak, so a three-dimension first peak gives three
            // header labels and three shift cells per row.
            int dc = 4;
            if (dataSet.getPeakList().size() > 0) {
                dc = dataSet.getPeakList().get(0).getDimensionCount();
            }
            for (int i = 1; i <= dc; i++) {
                JLabel l = new JLabel();
                l.setText(dataSet.getDimensionLabel(i));
                markPanel.add(l, null);
                columncount++;
            }
        }
        if (options.isShowStatus()) {
            JLabel l = new JLabel();
            l.setText("Status");
            markPanel.add(l, null);
            columncount++;
        }

        // An empty peak list keeps the headers but clears the rows, the saved strings and the row
        // peaks together.
        if (dataSet.getPeakList().size() == 0) {
            peakList.setListData(new String[0]);
            peakstrings = new ArrayList<String[]>();
            rowitems = new ArrayList<Peak>();
            pb.dispose();
            return;
        }


        pb.setMAX(dataSet.getPeakList().size());

        // Rows are built in new lists and only swapped in after the loop. If the progress bar
        // reports a stop, the list, peakstrings and rowitems keep their previous contents.
        ArrayList peaks = new ArrayList();
        ArrayList<Peak> rows = new ArrayList<Peak>();
        for (int pn = 0; pn < dataSet.getPeakList().size(); pn++) {
            if (!pb.isContinueprogress()) { //the thread has received continue interrupt
                return;
            }
            pb.setProgress(pn);
            Peak p = dataSet.getPeakList().get(pn);
            int labelindex = 0;
            // The array is sized before the deleted check; labelindex fills it in header order.
            String[] peak = new String[columncount];

            // Status -1 marks a deleted peak; it gets no row while Deleted Peaks is unchecked.
            if (!options.isShowDeletedPeak() && p.getStatus() == -1) {
                continue;
            }


            // Cell formats: ID 12 becomes "12 ", height 1234567.8 becomes " 1234568 ", and shift
            // 8.12345 becomes " 8.123 ".
            if (options.isShowID()) {
                peak[labelindex++] = String.format("%d ", p.getID());
            }

            if (options.isShowAssignment()) {
                String ass = p.getAssignment();

                peak[labelindex++] = String.format(" %s ", ass);

            }
            if (options.isShowLabel()) {
                peak[labelindex++] = String.format(" %s ", p.getLabel());
            }
            if (options.isShowDataHeight()) {
                peak[labelindex++] = String.format(" %.0f ", p.getDataHeight());
            }
            if (options.isShowChemicalShift()) {
                for (int i = 1; i <= dataSet.getPeakList().get(0).getDimensionCount(); i++) {
                    peak[labelindex++] = String.format(" %.3f ", p.getChemicalShift(i));
                }
            }
            if (options.isShowStatus()) {
                peak[labelindex++] = String.format(" %d ", p.getStatus());
            }

            // The cell array and its peak are appended together, so list row i, peakstrings i and
            // rowitems i stay on the same peak even when deleted peaks are skipped.
            peaks.add(peak);
            rows.add(p);
        }

        peakList.setListData(peaks.toArray());
        peakstrings = peaks;
        rowitems = rows;
        peakList.setColumnCount(columncount);

        // pack resizes the window to the new preferred size of the header and the list, replacing
        // the size set in the constructor.
        this.pack();

        pb.setText("Process complete.");
        pb.finish();
        pb.dispose();
    }

    /**
     * openPeakEditor function, which open an peak editor for each selected peak
     */
    public void openPeakEditor() {
        //get the selected peak
        int[] selects = peakList.getSelectedIndices();
        // One editor opens per selected row. The loop stops at the first index that is not below
        // the data set's peak list size, and editors already opened for earlier rows stay open.
        if (selects.length == 0) {
            return;
        }
        for(int i=0;i<selects.length;i++) {
            int n = selects[i];
            if (n < 0 || n >= dataSet.getPeakList().size()) {
                return;
            }

            // The row index goes through rowitems because list rows and peak list positions differ
            // once deleted peaks are hidden.
            Peak p = rowitems.get(n);
            // Each editor gets the peak, the data set and the view (which may be null), and
            // refresh runs before it is shown.
            PeakEditor pe = new PeakEditor();
            pe.setPeak(p);
            pe.setDataset(getDataSet());
            pe.setView(getSpectrumview());
            pe.refresh();
            pe.setVisible(true);
        }
    }

    /**
     * Reached from the Delete menu item, the Delete button and the Delete key. It toggles the
     * deleted status of every selected row and then rebuilds the table.
     */
    public void deleteSelectedItems() {
        int items[] = peakList.getSelectedIndices();
        if(items.length==0) return;
        //toggle the deleted status of each selected peak
        for(int i=0;i<items.length;i++) {
            // Any status other than -1 becomes -1, and -1 becomes 0. A peak with status 1 that is
            // deleted and then restored therefore ends at 0.
            if (rowitems.get(items[i]).getStatus() != -1) {
                rowitems.get(items[i]).setStatus(-1);
            } else {
                rowitems.get(items[i]).setStatus(0);
            }
        }
        // Rows are rebuilt first, then the same indices are selected again when deleted peaks stay
        // shown.
        update();
        //reselect
        if (options.isShowDeletedPeak())
            peakList.setSelectedIndices(items);
        // Marks in the spectrum view are refreshed only when a view is attached, so the status
        // change shows there too.
        if(getSpectrumview() != null)
            getSpectrumview().getSpectrumcontrolpanel().markRefresh();
    }

    /**
     * Runs the table on its own: builds 500 random four-dimension peaks in a new DataSet, then
     * times construction, the first update and showing the window.
     */
    public static void main(String[] args) {
        OverAllControlFrame cf = new OverAllControlFrame();
        DataSet ds = new DataSet();
        ds.setName("test");
        for (int i = 0; i < 500; i++) {
            Peak p = new Peak();
            p.setDimensionCount(4);
            p.setAssignment(1, "T152", "HN");
            p.setAssignment(2, "T152", "H" + i % 7);
            p.setAssignment(3, "T152", "N");
            p.setAssignment(4, "T152", "CH" + i % 5);
            p.setChemicalShift(1, 100 * StrictMath.random());
            p.setChemicalShift(2, 100 * StrictMath.random());
            p.setChemicalShift(3, 100 * StrictMath.random());
            p.setChemicalShift(4, 100 * StrictMath.random());

            p.setLabel("alex smith");
            p.setID((int) (10000 * StrictMath.random()));
            p.setDataHeight((float) (1e6 * StrictMath.random()));
            // i % 3 - 1 cycles through -1, 0 and 1, so peaks 0, 3, 6 and so on start deleted,
            // which exercises the Deleted Peaks filter.
            p.setStatus(i % 3 - 1);
            ds.getPeakList().add(p);
        }

        long beginspot = System.currentTimeMillis();
        PeakTable pt = new PeakTable(ds);
        pt.update();
        pt.setVisible(true);
        long endspot = System.currentTimeMillis();
        double during = ((double) (endspot - beginspot)) / 1000.0;
        System.out.println(" peak number=" + ds.getPeakList().size() + " time used=" + during + " S.");

    }

    /**
     * The given options are overwritten at each update by the check box states.
     */
    public void setPeakTableOptions(PeakTableOptions opt) {
        this.options = opt;
    }

    public PeakTableOptions getPeakTableOptions() {
        return options;
    }

    /**
     * Null is ignored and keeps the current data set. The combo box and dataSetNames are rebuilt
     * only when the new data set has a project; otherwise they keep their old entries.
     */
    public void setDataSet(DataSet dataSet) {
        if (dataSet == null) return;
        this.dataSet = dataSet;//set the current data set for the peak table window
        //update the data set combo box
        Project project = this.dataSet.getProject();
        if (project == null) return;
        // Once the listener is registered, removing all items and adding the first item to the
        // empty combo box fire action events. datasetCB_actionPerformed therefore runs during this
        // loop while dataSetNames is still shorter than the combo list, takes its reload branch,
        // and calls update on the new data set.
        datasetCB.removeAllItems();
        dataSetNames.clear();
        int datasetindex = -1;
        for (int i = 0; i < project.getDataSetList().size(); i++) {
            DataSet ds = project.getDataSetList().get(i);
            datasetCB.addItem(ds.getName());
            dataSetNames.add(ds.getName());
            // Names are compared, not objects. With duplicate names the last match is selected,
            // and no match leaves the index at -1, which clears the selection.
            if (ds.getName().equals(this.dataSet.getName())) {
                datasetindex = i;
            }
        }
        //select the index
        datasetCB.setSelectedIndex(datasetindex);

    }

    public void setSpectrumview(SpectrumView spectrumview) {
        this.spectrumview = spectrumview;
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    public SpectrumView getSpectrumview() {
        return (SpectrumView) spectrumview;
    }

    public void jButton1_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    public void jButton4_actionPerformed(ActionEvent e) {
        update();
    }

    public void jButton3_actionPerformed(ActionEvent e
    ) {
        // The chooser opens at the shared OverAllControlFrame.CURRENT_DIRECTORY. After approval
        // that static field holds the chosen file, and later choosers start from it.
        JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        String outfilename = new String();

        if (JFileChooser.APPROVE_OPTION == fc.showSaveDialog(this)) {
            OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
            outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
            try {
                TextFile outfile = new TextFile();
                // Each saved line is the row's cells with three spaces added after every cell.
                // Cells "12 " and " 8.123 " end up with five spaces between 12 and 8.123. The file
                // holds only the columns and rows of the last update, with no header line.
                for (int i = 0; i < peakstrings.size(); i++) {
                    int n = peakstrings.get(i).length;
                    String str = "";
                    for (int i2 = 0; i2 < n; i2++) {
                        str = str + peakstrings.get(i)[i2] + "   ";
                    }
                    outfile.add(str);
                }
                outfile.write(outfilename);
            } catch (IOException exception) {
                ZYErrorHandle.raise(exception);
            }

        }
    }

    public void jButton5_actionPerformed(ActionEvent e
    ) {
        openPeakEditor();
    }

    /**
     * A single click only selects. A double click sends the peak's positions 1 to 4 and true to
     * the view's locate.
     */
    public void peakList_mouseClicked(MouseEvent e) {
        if (peakList.getSelectedIndex() < 0) {
            return;
        }

        if (e.getClickCount() > 1) {
            int n = peakList.getSelectedIndex();
            if (n < 0 || n >= dataSet.getPeakList().size()) {
                return;
            }

            Peak peak = rowitems.get(n);
            if(peak == null)return;
            if(getSpectrumview() == null) return;
            getSpectrumview().locate(peak.getPosition(1), peak.getPosition(2), peak.getPosition(3), peak.getPosition(4), true);
        }
    }

    public void this_windowActivated(WindowEvent e
    ) {
    }

    public void jCheckBoxMenuItem1_actionPerformed(ActionEvent e
    ) {
        update();
    }

    public void jCheckBoxMenuItem2_actionPerformed(ActionEvent e
    ) {
        update();
    }

    public void jCheckBoxMenuItem3_actionPerformed(ActionEvent e
    ) {
        update();
    }

    public void jCheckBoxMenuItem4_actionPerformed(ActionEvent e
    ) {
        update();
    }

    public void jCheckBoxMenuItem5_actionPerformed(ActionEvent e
    ) {
        update();
    }

    public void jCheckBoxMenuItem6_actionPerformed(ActionEvent e
    ) {
        update();
    }

    public void jCheckBoxMenuItem7_actionPerformed(ActionEvent e
    ) {
        update();
    }

    /**
     * Each Sort item passes its own code to DataSet.sortPeaks, then update rebuilds the rows from
     * the peak list in its current order. The codes do not follow menu order: Peak ID 1, Custom
     * Label 2, Peak Status 3, Assignment 5, Data Height 6, and the w1 to w4 shifts 7 to 10.
     */
    public void jMenuItem7_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(1);
        update();
    }

    public void jMenuItem8_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(5);
        update();
    }

    public void jMenuItem9_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(2);
        update();
    }

    public void jMenuItem10_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(6);
        update();
    }

    public void jMenuItem11_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(3);
        update();
    }

    public void jMenuItem12_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(7);
        update();
    }

    public void jMenuItem13_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(8);
        update();
    }

    public void jMenuItem14_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(9);
        update();
    }

    public void jMenuItem15_actionPerformed(ActionEvent e
    ) {
        this.dataSet.sortPeaks(10);
        update();
    }

    /**
     * Compress, Degap and Compress & Degap change the data set without calling update. The rows
     * keep showing the old state until Update or another action rebuilds them.
     */
    public void jMenuItem16_actionPerformed(ActionEvent e
    ) {
        this.dataSet.compressPeaks();
    }

    public void jMenuItem17_actionPerformed(ActionEvent e
    ) {
        this.dataSet.degapPeaks();
    }

    public void jMenuItem18_actionPerformed(ActionEvent e
    ) {
        // Compress runs before degap.
        this.dataSet.compressPeaks();
        this.dataSet.degapPeaks();
    }

    public void jMenuItem1_actionPerformed(ActionEvent e
    ) {
        deleteSelectedItems();
    }

    public void jButton2_actionPerformed(ActionEvent e
    ) {
        deleteSelectedItems();
    }

    public void peakList_keyPressed(KeyEvent e
    ) {
        // Delete toggles the deleted status of the selected rows and Enter opens editors for them;
        // other keys are ignored.
        if(e.getKeyCode() == KeyEvent.VK_DELETE){
            deleteSelectedItems();
        }else if(e.getKeyCode() == KeyEvent.VK_ENTER){
            openPeakEditor();
        }
    }

    public void datasetCB_actionPerformed(ActionEvent e
    ) {
        // Returns on a cleared selection (index -1), which happens while setDataSet empties the
        // combo box.
        if (dataSet == null) return;
        int idx = datasetCB.getSelectedIndex();
        if (idx < 0) return;

        // Reached while setDataSet is refilling the combo box, before the matching name has been
        // added to dataSetNames; dataSet already holds the new data set, so update loads its
        // peaks.
        if(idx >= dataSetNames.size()){//unknown entry, just reload the peaks
            update();
            return;
        }

        // Choosing the name of the current data set, including the final setSelectedIndex in
        // setDataSet, does nothing.
        if (dataSet.getName().equals(dataSetNames.get(idx)))return;//same data set, ignore
        
        Project project = dataSet.getProject();
        if (project == null) return;
        // Every data set with the chosen name is applied in turn, so with duplicate names the last
        // one stays current. Each setDataSet call rebuilds the combo box, which runs this handler
        // again.
        for (int i = 0; i < project.getDataSetList().size(); i++) {//find the selected data set
            if (project.getDataSetList().get(i).getName().equals(dataSetNames.get(idx))) {//find it
                setDataSet(project.getDataSetList().get(i));
            }
        }
    }
}

/**
 * Forwards every click on the list to peakList_mouseClicked, which acts only on double clicks.
 */
class PeakTable_peakList_mouseAdapter extends java.awt.event.MouseAdapter {
    PeakTable adaptee;

    PeakTable_peakList_mouseAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e
    ) {
        adaptee.peakList_mouseClicked(e);
    }
}

/**
 * The Edit... button opens a peak editor for each selected row.
 */
class PeakTable_jButton5_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jButton5_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jButton5_actionPerformed(e);
    }
}

/**
 * The Save... button writes the current row strings to a chosen file.
 */
class PeakTable_jButton3_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jButton3_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jButton3_actionPerformed(e);
    }
}

/**
 * The Update button rereads the check boxes and rebuilds the rows.
 */
class PeakTable_jButton4_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jButton4_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jButton4_actionPerformed(e);
    }
}

/**
 * The Close button disposes the window.
 */
class PeakTable_jButton1_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jButton1_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jButton1_actionPerformed(e);
    }
}

/**
 * Forwards window activation to an empty handler.
 */
class PeakTable_this_windowAdapter extends java.awt.event.WindowAdapter {
    PeakTable adaptee;

    PeakTable_this_windowAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void windowActivated(WindowEvent e
    ) {
        adaptee.this_windowActivated(e);
    }
}

/**
 * All seven Show check box adapters lead to update, which rereads every check box, so it does not
 * matter which one fired.
 */
class PeakTable_jCheckBoxMenuItem1_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jCheckBoxMenuItem1_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jCheckBoxMenuItem1_actionPerformed(e);
    }
}

class PeakTable_jCheckBoxMenuItem2_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jCheckBoxMenuItem2_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jCheckBoxMenuItem2_actionPerformed(e);
    }
}

class PeakTable_jCheckBoxMenuItem3_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jCheckBoxMenuItem3_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jCheckBoxMenuItem3_actionPerformed(e);
    }
}

class PeakTable_jCheckBoxMenuItem4_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jCheckBoxMenuItem4_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jCheckBoxMenuItem4_actionPerformed(e);
    }
}

class PeakTable_jCheckBoxMenuItem5_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jCheckBoxMenuItem5_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jCheckBoxMenuItem5_actionPerformed(e);
    }
}

class PeakTable_jCheckBoxMenuItem6_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jCheckBoxMenuItem6_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jCheckBoxMenuItem6_actionPerformed(e);
    }
}

class PeakTable_jCheckBoxMenuItem7_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jCheckBoxMenuItem7_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jCheckBoxMenuItem7_actionPerformed(e);
    }
}

/**
 * Each Sort adapter reaches a handler that sorts with one fixed code and then rebuilds the rows.
 */
class PeakTable_jMenuItem7_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem7_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem7_actionPerformed(e);
    }
}

class PeakTable_jMenuItem8_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem8_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem8_actionPerformed(e);
    }
}

class PeakTable_jMenuItem9_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem9_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem9_actionPerformed(e);
    }
}

class PeakTable_jMenuItem10_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem10_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem10_actionPerformed(e);
    }
}

class PeakTable_jMenuItem11_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem11_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem11_actionPerformed(e);
    }
}

class PeakTable_jMenuItem12_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem12_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem12_actionPerformed(e);
    }
}

class PeakTable_jMenuItem13_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem13_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem13_actionPerformed(e);
    }
}

class PeakTable_jMenuItem14_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem14_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem14_actionPerformed(e);
    }
}

class PeakTable_jMenuItem15_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem15_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem15_actionPerformed(e);
    }
}

/**
 * Compress changes the data set but leaves the rows as they are.
 */
class PeakTable_jMenuItem16_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem16_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem16_actionPerformed(e);
    }
}

class PeakTable_jMenuItem17_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem17_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem17_actionPerformed(e);
    }
}

class PeakTable_jMenuItem18_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem18_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem18_actionPerformed(e);
    }
}

/**
 * The Delete menu item and the Delete button below both reach deleteSelectedItems.
 */
class PeakTable_jMenuItem1_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jMenuItem1_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jMenuItem1_actionPerformed(e);
    }
}

class PeakTable_jButton2_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_jButton2_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.jButton2_actionPerformed(e);
    }
}

/**
 * Key presses on the focusable list; only Delete and Enter have an effect.
 */
class PeakTable_peakList_keyAdapter extends java.awt.event.KeyAdapter {
    PeakTable adaptee;

    PeakTable_peakList_keyAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e
    ) {
        adaptee.peakList_keyPressed(e);
    }
}

/**
 * Receives every combo box action, including those fired while setDataSet empties and refills the
 * list.
 */
class PeakTable_datasetCB_actionAdapter implements java.awt.event.ActionListener {
    PeakTable adaptee;

    PeakTable_datasetCB_actionAdapter(PeakTable adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e
    ) {
        adaptee.datasetCB_actionPerformed(e);
    }
}
