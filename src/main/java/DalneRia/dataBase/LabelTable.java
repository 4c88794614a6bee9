/*
 * Shows the labels of one DataSet in a multi-column Swing window and lets the user sort, edit,
 * delete, export and locate them. update() is the central step. It copies the Show menu check
 * boxes into the LabelTableOptions, rebuilds the header labels in markPanel, and builds one
 * String[] per visible label. It then stores those rows in peakstrings and the matching Label
 * objects in rowitems. Edit, delete, double-click and save all read those two lists by row index,
 * so they describe the table only as of the last update(). The data set combo box switches the
 * table to another data set of the same Project, matched by name.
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

public class LabelTable extends JFrame
{
    /**
     * The data set whose label list is displayed; setDataSet never replaces it with null.
     */
    private DataSet dataSet;
    /**
     * Kept in the same order as the items of datasetCB, so a combo box index can be mapped back to
     * a data set name.
     */
    private ArrayList<String> dataSetNames = new ArrayList<String>();
    private LabelTableOptions options = new LabelTableOptions();
    /**
     * Cell strings of the rows built by the last update(), in display order; the Save button
     * writes exactly these.
     */
    private ArrayList<String[]> peakstrings = new ArrayList<String[]>();
    /**
     * rowitems.get(r) is the Label behind list row r, which differs from the label list index
     * whenever deleted labels are hidden.
     */
    private ArrayList<Label> rowitems = new ArrayList<Label>(); //the label shown in each row
    /**
     * Held as Object and cast back in getSpectrumview; null means no spectrum view is attached, a
     * case the delete and double-click paths check before using it.
     */
    private Object spectrumview = null;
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
    JComboBox datasetCB = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JMenuItem jMenuItem1 = new JMenuItem();
    JButton jButton2 = new JButton();

    /**
     * setDataSet runs before jbInit attaches the combo box listener, so filling the combo box here
     * calls no handler; the list itself stays empty until update() is called.
     */
    public LabelTable(DataSet ds)
    {
        setDataSet(ds);
        int n = ds.getLabelList().size();
        if(n > 50000)
        {
            int answer = -1;
            // The warning estimates one second per thousand labels, e.g. 60000 labels gives "60
            // second"; lists of up to 50000 labels open without asking.
            int s = n/1000;
            String message = "There are "+n+" labels in the label list. \n";
            message += "Expected time to open the label table is "+ s +" second.\n\n";
            message += "Opening a label table that contents too many labels may cause your \n";
            message += "computer to respond slowly or even crash.\n\n";
            message += "Do you still willing to open the label table?";
            answer = JOptionPane.showConfirmDialog(this, message, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            // Only an explicit No disposes the frame; closing the dialog yields a different
            // option, so the table still opens.
            if(answer == JOptionPane.NO_OPTION)
            {
                dispose();
                return;
            }
        }
        try
        {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            setPreferredSize(new Dimension(700, 500));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = getPreferredSize();
            // Clamping to the screen keeps the centering offsets from going negative; e.g. a
            // 700x500 frame on a 1920x1080 screen is placed at (610, 290).
            if(frameSize.height > screenSize.height)
            {
                frameSize.height = screenSize.height;
            }
            if(frameSize.width > screenSize.width)
            {
                frameSize.width = screenSize.width;
            }
            setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            setSize(getPreferredSize());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Each widget is wired to a small adapter class that forwards its event to the matching
     * handler method here. The layout puts the button bar south, the column header strip north and
     * the list in a scroll pane in the centre.
     */
    private void jbInit() throws Exception
    {
        peakList.setFocusable(true);
        peakList.addKeyListener(new LabelTable_peakList_keyAdapter(this));
        jButton2.setText("Delete");
        jButton2.addActionListener(new LabelTable_jButton2_actionAdapter(this));
        getContentPane().setLayout(borderLayout1);
        jButton1.setText("Close");
        jButton1.addActionListener(new LabelTable_jButton1_actionAdapter(this));
        jButton3.setText("Save...");
        jButton3.addActionListener(new LabelTable_jButton3_actionAdapter(this));
        jButton4.setText("Update");
        jButton4.addActionListener(new LabelTable_jButton4_actionAdapter(this));
        jPanel1.setPreferredSize(new Dimension(157, 30));
        jPanel1.setLayout(flowLayout1);
        markPanel.setMinimumSize(new Dimension(0, 20));
        markPanel.setPreferredSize(new Dimension(0, 20));
        // A GridLayout with default arguments lays all header labels out in one row of equal
        // cells, one cell per column that update() adds.
        markPanel.setLayout(gridLayout1);
        peakList.setFont(new Font("Courier New", 0, 11));
        peakList.setBorder(BorderFactory.createLoweredBevelBorder());
        peakList.addMouseListener(new LabelTable_peakList_mouseAdapter(this));
        jButton5.setText("Edit...");
        jButton5.addActionListener(new LabelTable_jButton5_actionAdapter(this));
        addWindowListener(new LabelTable_this_windowAdapter(this));
        setJMenuBar(jMenuBar1);
        jMenu1.setText("Show");
        jMenu2.setText("Sort");
        jMenuItem7.setText("by Label ID");
        jMenuItem7.addActionListener(new LabelTable_jMenuItem7_actionAdapter(this));
        jMenuItem9.setText("by Text");
        jMenuItem9.addActionListener(new LabelTable_jMenuItem9_actionAdapter(this));
        jMenuItem11.setText("by Label Status");
        jMenuItem11.addActionListener(new LabelTable_jMenuItem11_actionAdapter(this));
        jMenuItem12.setText("by w1 ChemicalShift");
        jMenuItem12.addActionListener(new LabelTable_jMenuItem12_actionAdapter(this));
        jMenuItem13.setText("by w2 ChemicalShift");
        jMenuItem13.addActionListener(new LabelTable_jMenuItem13_actionAdapter(this));
        jMenuItem14.setText("by w3 ChemicalShift");
        jMenuItem14.addActionListener(new LabelTable_jMenuItem14_actionAdapter(this));
        jMenuItem15.setText("by w4 ChemicalShift");
        jMenuItem15.addActionListener(new LabelTable_jMenuItem15_actionAdapter(this));
        jMenu3.setText("Edit");
        jMenuItem16.addActionListener(new LabelTable_jMenuItem16_actionAdapter(this));
        jMenuItem17.setText("Degap");
        jMenuItem17.addActionListener(new LabelTable_jMenuItem17_actionAdapter(this));
        jMenuItem18.setText("Compress & Degap");
        jMenuItem18.addActionListener(new LabelTable_jMenuItem18_actionAdapter(this));
        // These initial check box states decide the first update(): ID, Text, Chemical Shifts and
        // Deleted Labels are on, and Label Status is off.
        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText("Label ID");
        jCheckBoxMenuItem1.addActionListener(new LabelTable_jCheckBoxMenuItem1_actionAdapter(this));
        jCheckBoxMenuItem3.setSelected(true);
        jCheckBoxMenuItem3.setText("Text");
        jCheckBoxMenuItem3.addActionListener(new LabelTable_jCheckBoxMenuItem3_actionAdapter(this));
        jCheckBoxMenuItem5.setSelected(true);
        jCheckBoxMenuItem5.setText("Chemical Shifts");
        jCheckBoxMenuItem5.addActionListener(new LabelTable_jCheckBoxMenuItem5_actionAdapter(this));
        jCheckBoxMenuItem6.setText("Label Status");
        jCheckBoxMenuItem6.addActionListener(new LabelTable_jCheckBoxMenuItem6_actionAdapter(this));
        jCheckBoxMenuItem7.setSelected(true);
        jCheckBoxMenuItem7.setText("Deleted Labels");
        jCheckBoxMenuItem7.addActionListener(new LabelTable_jCheckBoxMenuItem7_actionAdapter(this));
        jMenuItem16.setText("Compress");
        jLabel1.setText("Data Set : ");
        datasetCB.setPreferredSize(new Dimension(100, 19));
        datasetCB.addActionListener(new LabelTable_datasetCB_actionAdapter(this));
        jMenuItem1.setText("Delete");
        jMenuItem1.addActionListener(new LabelTable_jMenuItem1_actionAdapter(this));
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jLabel1);
        jPanel1.add(datasetCB);
        jPanel1.add(jButton4);
        jPanel1.add(jButton5);
        jPanel1.add(jButton2);
        jPanel1.add(jButton3);
        jPanel1.add(jButton1);
        jScrollPane1.getViewport().add(peakList);
        getContentPane().add(markPanel, BorderLayout.NORTH);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        jMenuBar1.add(jMenu1);
        jMenuBar1.add(jMenu2);
        jMenuBar1.add(jMenu3);
        jMenu1.add(jCheckBoxMenuItem1);
        jMenu1.add(jCheckBoxMenuItem3);
        jMenu1.add(jCheckBoxMenuItem5);
        jMenu1.add(jCheckBoxMenuItem6);
        jMenu1.add(jCheckBoxMenuItem7);
        jMenu2.add(jMenuItem7);
        jMenu2.add(jMenuItem9);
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
     * The progress bar is sized to the label count and is checked for cancellation before each
     * label; a cancelled run returns early and the previous rows stay shown.
     */
    public void update()
    {
        ZYProgressBar pb = new ZYProgressBar();
        pb.setTitle("LabelTable updating");
        pb.setVisible(true);
        pb.setMAX(100);
        pb.setProgress(0);
        pb.setText("Loading Labels ...");
        // The Show menu state is copied into the options on every call, so options passed in
        // through setLabelTableOptions are overwritten here.
        LabelTableOptions opt = options;
        opt.setShowID(jCheckBoxMenuItem1.isSelected());
        opt.setShowLabel(jCheckBoxMenuItem3.isSelected());
        opt.setShowChemicalShift(jCheckBoxMenuItem5.isSelected());
        opt.setShowStatus(jCheckBoxMenuItem6.isSelected());
        opt.setShowDeletedPeak(jCheckBoxMenuItem7.isSelected());
        markPanel.removeAll();
        // With no data set, the list and cached rows are cleared and the table gets zero columns.
        if(dataSet == null)
        {
            peakList.setListData(new String[0]);
            peakstrings = new ArrayList<String[]>();
            peakList.setColumnCount(0);
            pb.dispose();
            return;
        }
        setTitle("Label Table for Data Set : "+dataSet.getName());
        markPanel.removeAll();
        // columncount is the length of every row array. It must be counted in the same order that
        // the row loop below fills the cells: ID, Text, W1..Wn, Status.
        int columncount = 0;
        //Label ID
        if(options.isShowID())
        {
            JLabel l = new JLabel();
            l.setText("  ID");
            markPanel.add(l, null);
            columncount++;
        }
        //Label Text
        if(options.isShowLabel())
        {
            JLabel l = new JLabel();
            l.setText("Text");
            markPanel.add(l, null);
            columncount++;
        }
        //one column per dimension, W1 .. Wn
        if(options.isShowChemicalShift())
        {
            // Without labels, four W columns are assumed; otherwise the first label's dimension
            // count sets the number of W columns for all rows.
            int dc = 4;
            if(dataSet.getLabelList().size() > 0)
            {
                dc = dataSet.getLabelList().get(0).getDimensionCount();
            }
            for(int i = 1; i <= dc; i++)
            {
                JLabel l = new JLabel();
                l.setText("W"+i);
                markPanel.add(l, null);
                columncount++;
            }
        }
        //Label Status

        if(options.isShowStatus())
        {
            JLabel l = new JLabel();
            l.setText("Status");
            markPanel.add(l, null);
            columncount++;
        }
        // An empty label list still gets its header columns, but no rows.
        if(dataSet.getLabelList().size() == 0)
        {
            peakList.setListData(new String[0]);
            peakstrings = new ArrayList<String[]>();
            rowitems = new ArrayList<Label>();
            peakList.setColumnCount(columncount);
            pb.dispose();
            return;
        }
        pb.setMAX(dataSet.getLabelList().size());
        // Rows are built in fresh lists and swapped into peakstrings and rowitems only at the end,
        // so a cancelled run leaves the old row-to-label mapping intact.
        ArrayList<String[]> peaks = new ArrayList<String[]>();
        ArrayList<Label> rows = new ArrayList<Label>();
        for(int pn = 0; pn < dataSet.getLabelList().size(); pn++)
        {
            if(pb.isContinueprogress() == false)
            {
                return;
            }
            pb.setProgress(pn);
            Label p = dataSet.getLabelList().get(pn);
            int labelindex = 0;
            // Example: with ID and Chemical Shifts shown and 3-dimension labels, columncount is 4
            // and a row reads "12 ", " 1.234 ", " 56.780 ", " 8.000 ".
            String[] peak = new String[columncount];
            // A label with status -1 is deleted. When such labels are hidden they get no row.
            if(!options.isShowDeletedPeak() && p.getStatus() == -1)
            {
            }
            else
            {
                if(options.isShowID())
                {
                    peak[labelindex++] = String.format("%d ", p.getID());
                }
                if(options.isShowLabel())
                {
                    peak[labelindex++] = String.format(" %s ", p.getLabel());
                }
                if(options.isShowChemicalShift())
                {
                    // The dimension count comes from the first label, matching the number of W
                    // headers computed above.
                    for(int i = 1; i <= dataSet.getLabelList().get(0).getDimensionCount(); i++)
                    {
                        peak[labelindex++] = String.format(" %.3f ", p.getPosition(i));
                    }
                }
                if(options.isShowStatus())
                {
                    peak[labelindex++] = String.format(" %d ", p.getStatus());
                }
                // A row and its Label are added together, so peakstrings and rowitems keep equal
                // length and matching indices.
                peaks.add(peak);
                rows.add(p);
            }
        }
        peakList.setListData(peaks.toArray());
        peakstrings = peaks;
        rowitems = rows;
        peakList.setColumnCount(columncount);
        // pack() resizes the frame to fit the new columns.
        pack();
        pb.setText("Process complete.");
        pb.finish();
        pb.dispose();
    }

    /**
     * Opens a separate LabelEditor for each selected row. It resolves the row to its Label through
     * rowitems and gives the editor the data set and the spectrum view.
     */
    public void openLabelEditor()
    {
        int[] selects = peakList.getSelectedIndices();
        if(selects.length == 0)
        {
            return;
        }
        for(int i = 0; i < selects.length; i++)
        {
            int n = selects[i];
            if(n < 0 || n > dataSet.getLabelList().size())
            {
                return;
            }
            Label p = rowitems.get(n);
            LabelEditor pe = new LabelEditor();
            pe.setLabel(p);
            pe.setDataset(getDataSet());
            pe.setView(getSpectrumview());
            pe.refresh();
            pe.setVisible(true);
        }
    }

    /**
     * Toggles instead of removing: a label whose status is not -1 becomes -1, and a deleted one
     * becomes 0, so any other original status is lost. For example, selected statuses 2 and -1 end
     * as -1 and 0, and all labels stay in the data set.
     */
    public void deleteSelectedItems()
    {
        int[] items = peakList.getSelectedIndices();
        if(items.length == 0)
        {
            return;
        }
        //toggle between deleted (-1) and normal (0)
        for(int i = 0; i < items.length; i++)
        {
            if(rowitems.get(items[i]).getStatus() != -1)
            {
                rowitems.get(items[i]).setStatus(-1);
            }
            else
            {
                rowitems.get(items[i]).setStatus(0);
            }
        }
        // update() replaces the list data, so the selection is restored afterwards when deleted
        // labels stay shown.
        update();
        // When deleted labels are hidden, the toggled rows vanish or reappear and the old indices
        // would point at other labels, so the selection is left cleared.
        if(options.isShowDeletedPeak())
            peakList.setSelectedIndices(items);
        // The spectrum control panel redraws its marks so the new statuses appear in the spectrum
        // view.
        if(getSpectrumview() != null)
            getSpectrumview().getSpectrumcontrolpanel().markRefresh();
    }

    /**
     * Builds a demo: an OverAllControlFrame, then a data set without a project holding 500 random
     * four-dimension labels whose statuses cycle -1, 0, 1, so every third label starts deleted.
     * The table is constructed before the labels are added, so the size warning is not shown here.
     */
    public static void main(String[] args)
    {
        new OverAllControlFrame();
        DataSet ds = new DataSet();
        LabelTable pt = new LabelTable(ds);
        ds.setName("test");

        for(int i = 0; i < 500; i++)
        {
            Label p = new Label();
            p.setDimensionCount(4);
            p.setPosition(1, StrictMath.random() * 100);
            p.setPosition(2, StrictMath.random() * 100);
            p.setPosition(3, StrictMath.random() * 100);
            p.setPosition(4, StrictMath.random() * 100);
            p.setLabel("alex smith");
            p.setID((int)(StrictMath.random() * 10000));
            p.setStatus(i % 3 - 1);
            ds.getLabelList().add(p);
        }
        pt.update();
        pt.setVisible(true);
    }

    //===============================================
    //Getters and Setters
    public void setLabelTableOptions(LabelTableOptions opt)
    {
        this.options = opt;
    }

    public LabelTableOptions getLabelTableOptions()
    {
        return options;
    }

    /**
     * A null argument is ignored. When the data set belongs to a Project, the combo box and
     * dataSetNames are refilled with every data set of that project and the entry with this data
     * set's name is selected. If names repeat, the last match wins; if none matches, index -1
     * clears the selection.
     */
    public void setDataSet(DataSet dataSet)
    {
        if(dataSet == null)
        {
            return;
        }
        this.dataSet = dataSet;
        Project project = this.dataSet.getProject();
        if(project == null)
        {
            return;
        }
        datasetCB.removeAllItems();
        dataSetNames.clear();
        int datasetindex = -1;
        for(int i = 0; i < project.getDataSetList().size(); i++)
        {
            DataSet ds = project.getDataSetList().get(i);
            datasetCB.addItem(ds.getName());
            dataSetNames.add(ds.getName());
            if(ds.getName().equals(this.dataSet.getName()))
            {
                datasetindex = i;
            }
        }
        datasetCB.setSelectedIndex(datasetindex);
    }

    /**
     * Needed for locating a label on double-click, for the editors and for the mark refresh after
     * a delete.
     */
    public void setSpectrumview(SpectrumView spectrumview)
    {
        this.spectrumview = spectrumview;
    }

    public DataSet getDataSet()
    {
        return dataSet;
    }

    public SpectrumView getSpectrumview()
    {
        return (SpectrumView)spectrumview;
    }

    //Action listeners

    public void jButton1_actionPerformed(ActionEvent e)
    { //Close button
        dispose();
    }

    public void jButton4_actionPerformed(ActionEvent e)
    { //Update button
        update();
    }

    /**
     * Writes the rows from the last update() as text, one line per row, each cell followed by
     * three spaces, so hidden columns and hidden deleted labels are absent. The chosen file is
     * kept in the shared CURRENT_DIRECTORY so the next chooser starts there.
     */
    public void jButton3_actionPerformed(ActionEvent e)
    { //Save button
        JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        String outfilename = new String();
        // 0 is JFileChooser.APPROVE_OPTION; cancelling or a dialog error returns without writing.
        if(0 == fc.showSaveDialog(this))
        {
            OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
            outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
        }
        else
        {
            return;
        }
        try
        {
            int i, j, n;
            String str;
            TextFile outfile = new TextFile();
            for(i = 0; i < peakstrings.size(); i++)
            {
                n = peakstrings.get(i).length;
                str = "";
                for(j = 0; j < n; j++)
                {
                    str += peakstrings.get(i)[j]+"   ";
                }
                outfile.add(str);
            }
            outfile.write(outfilename);
        }
        catch(IOException exception)
        {
            // Write failures are passed to ZYErrorHandle rather than shown here.
            ZYErrorHandle.raise(exception);
        }

    }

    public void jButton5_actionPerformed(ActionEvent e)
    { //Edit button
        openLabelEditor();

    }

    /**
     * A double-click on a row centres the attached spectrum view on that row's label, passing its
     * positions in dimensions 1 to 4 and true.
     */
    public void peakList_mouseClicked(MouseEvent e)
    {
        if(peakList.getSelectedIndex() >= 0)
        {
            if(e.getClickCount() > 1)
            {
                int n = peakList.getSelectedIndex();
                if(n < 0 && n > dataSet.getLabelList().size())
                {
                    return;
                }
                Label peak = rowitems.get(n);
                if(peak == null || getSpectrumview() == null)
                {
                    return;
                }
                getSpectrumview().locate(peak.getPosition(1),peak.getPosition(2),peak.getPosition(3), peak.getPosition(4), true);
            }
        }
    }

    public void this_windowActivated(WindowEvent e)
    {

    }

    public void jCheckBoxMenuItem1_actionPerformed(ActionEvent e)
    {
        update();
    }

    public void jCheckBoxMenuItem3_actionPerformed(ActionEvent e)
    {
        update();
    }

    public void jCheckBoxMenuItem5_actionPerformed(ActionEvent e)
    {
        update();
    }

    public void jCheckBoxMenuItem6_actionPerformed(ActionEvent e)
    {
        update();
    }

    public void jCheckBoxMenuItem7_actionPerformed(ActionEvent e)
    {
        update();
    }

    public void jMenuItem7_actionPerformed(ActionEvent e)
    {
        // Sorting reorders the data set's own label list, after which update() rebuilds the rows
        // so row indices match rowitems again; the number is a sort key interpreted by
        // DataSet.sortLabels.
        dataSet.sortLabels(1);
        update();
    }

    public void jMenuItem9_actionPerformed(ActionEvent e)
    {
        dataSet.sortLabels(2);
        update();
    }

    public void jMenuItem11_actionPerformed(ActionEvent e)
    {
        dataSet.sortLabels(3);
        update();
    }

    public void jMenuItem12_actionPerformed(ActionEvent e)
    {
        dataSet.sortLabels(7);
        update();
    }

    public void jMenuItem13_actionPerformed(ActionEvent e)
    {
        dataSet.sortLabels(8);
        update();
    }

    public void jMenuItem14_actionPerformed(ActionEvent e)
    {
        dataSet.sortLabels(9);
        update();
    }

    public void jMenuItem15_actionPerformed(ActionEvent e)
    {
        dataSet.sortLabels(10);
        update();
    }

    /**
     * Compress and degap change only the data set; the table is not rebuilt here, so the shown
     * rows stay as they were until Update is pressed.
     */
    public void jMenuItem16_actionPerformed(ActionEvent e)
    {
        dataSet.compressLabels();
    }

    public void jMenuItem17_actionPerformed(ActionEvent e)
    {
        dataSet.degapLabels();
    }

    public void jMenuItem18_actionPerformed(ActionEvent e)
    {
        // Compress runs before degap.
        dataSet.compressLabels();
        dataSet.degapLabels();
    }

    public void jMenuItem1_actionPerformed(ActionEvent e)
    {
        deleteSelectedItems();
    }

    public void jButton2_actionPerformed(ActionEvent e)
    {
        deleteSelectedItems();
    }

    /**
     * Delete toggles the deleted status of the selected rows, and Enter opens an editor for each
     * of them.
     */
    public void peakList_keyPressed(KeyEvent e)
    {
        if(e.getKeyCode() == KeyEvent.VK_DELETE)
        {
            deleteSelectedItems();
        }
        else if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            openLabelEditor();
        }
    }

    /**
     * Switches the table to the project data set whose name matches the chosen combo entry; the
     * lookup goes through dataSetNames because the combo box holds only names.
     */
    public void datasetCB_actionPerformed(ActionEvent e)
    {
        if(dataSet == null)
        {
            return;
        }
        int idx = datasetCB.getSelectedIndex();
        if(idx < 0)
        {
            return;
        }
        // An index with no entry in dataSetNames only rebuilds the table for the current data set.
        if(idx >= dataSetNames.size())
        {
            update();
            return;
        }
        // Re-selecting the current data set, as the final setSelectedIndex in setDataSet does,
        // ends here without reloading.
        if(dataSet.getName().equals(dataSetNames.get(idx)))
        {
            return;
        }
        Project project = dataSet.getProject();
        if(project != null)
        {
            for(int i = 0; i< project.getDataSetList().size(); i++)
            {
                if(project.getDataSetList().get(i).getName().equals(dataSetNames.get(idx)))
                {
                    // setDataSet refills the combo box from the new data set's project and selects
                    // the new data set by name.
                    setDataSet(project.getDataSetList().get(i));
                }
            }
        }
    }
}
