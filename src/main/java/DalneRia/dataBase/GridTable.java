/*
 * Shows a data set's grids in a Swing window as rows of text columns, with menus to choose which
 * columns appear, sort the grids, compress or degap them, and controls to edit, toggle deletion,
 * save to a text file or switch to another data set of the same project. The constructor stores
 * the data set and fills the data-set combo box, may ask for confirmation when the list is huge,
 * then builds the components and centres the frame. update() rebuilds the header labels and the
 * row strings from the check-box menu state, keeping peakstrings and rowitems index-aligned with
 * the list. Every selection-based action maps list indices through rowitems, so it relies on
 * update having run after the last change to the grid list.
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
import java.awt.Color;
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

public class GridTable extends JFrame
{
    private DataSet dataSet;
    /**
     * Holds the combo box item names in the same order as datasetCB, so a combo index can be
     * turned back into a data set name.
     */
    private ArrayList<String>dataSetNames=new ArrayList<String>();
    private GridTableOptions options = new GridTableOptions();
    /**
     * Cell text of each row as last built by update; the Save button writes exactly these strings,
     * so hidden columns and filtered rows are not saved.
     */
    private ArrayList<String[]> peakstrings=new ArrayList<>();
    /**
     * Index i here is row i of peakList, which is not the grid's index in the data set when
     * deleted grids are hidden.
     */
    private ArrayList<Grid> rowitems=new ArrayList<Grid>(); //the grid shown in each row
    /**
     * Kept as Object and cast back in getSpectrumview; null means no view is attached, and the
     * locate and mark-refresh calls are then skipped.
     */
    private Object spectrumview=null;

    public GridTable(DataSet ds)
    {
        // Runs before jbInit, so the datasetCB listener is not yet attached and filling the combo
        // box here fires no handler; ds is used right after, so it must not be null.
        setDataSet(ds);

        int n=ds.getGridList().size();

        // Very large lists ask first; the estimate is one second per thousand grids, so 60000
        // grids report 60 seconds.
        if(n>50000)
        {
            int answer=-1;
            int s=n/1000;
            String message="There are "+n+" grids in the grid list. \n";
            message+="Expected time to open the grid table is "+s+" second.\n\n";
            message+="Opening a grid table that contents too many grids may cause your \n";
            message+="computer to respond slowly or even crash.\n\n";
            message+="Do you still willing to open the grid table?";

            answer=  JOptionPane.showConfirmDialog(this, message,
              "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            // Only an explicit No aborts; closing the dialog returns CLOSED_OPTION and the table
            // still opens. On No, jbInit never runs and the frame is disposed.
            if(answer == JOptionPane.NO_OPTION)
            {
                this.dispose();
                return;
            }
        }



        try
        {
            this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            jbInit();
            this.setPreferredSize(new Dimension(700, 500));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = this.getPreferredSize();
            // The 700x500 preferred size is clamped to the screen before centring; on a 1920x1080
            // screen the frame is placed at (610, 290).
            if (frameSize.height > screenSize.height) {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
                frameSize.width = screenSize.width;
            }
            this.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            setSize(getPreferredSize());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel markPanel = new JPanel();
    ZYMultiColumnList peakList = new ZYMultiColumnList();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    JButton jButton3 = new JButton();
    JButton jButton4 = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    JButton jButton5 = new JButton();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenu jMenu2 = new JMenu();
    JMenuItem jMenuItem7 = new JMenuItem();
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
    JCheckBoxMenuItem jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem4 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem5 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem6 = new JCheckBoxMenuItem();
    JCheckBoxMenuItem jCheckBoxMenuItem7 = new JCheckBoxMenuItem();
    JComboBox datasetCB = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JMenuItem jMenuItem1 = new JMenuItem();
    private void jbInit() throws Exception
    {

        // The list must be focusable for the key listener to receive the Delete and Enter keys
        // handled in peakList_keyPressed.
        peakList.setFocusable(true);
        peakList.addKeyListener(new GridTable_peakList_keyAdapter(this));
        jButton2.setText("Delete");
        jButton2.addActionListener(new GridTable_jButton2_actionAdapter(this));
        this.getContentPane().setLayout(borderLayout1);
        jButton1.setText("Close");
        jButton1.addActionListener(new GridTable_jButton1_actionAdapter(this));
        jButton3.setText("Save...");
        jButton3.addActionListener(new GridTable_jButton3_actionAdapter(this));
        jButton4.setText("Update");
        jButton4.addActionListener(new GridTable_jButton4_actionAdapter(this));
        jPanel1.setPreferredSize(new Dimension(157, 30));
        jPanel1.setLayout(flowLayout1);
        markPanel.setMinimumSize(new Dimension(0, 20));
        markPanel.setPreferredSize(new Dimension(0, 20));
        // markPanel holds one header label per shown column; the default GridLayout is a single
        // row, so the labels share the width evenly above the list.
        markPanel.setLayout(gridLayout1);
        // A monospaced font keeps the padded cell strings from update lined up.
        peakList.setFont(new Font("Courier New", 0, 11));
        peakList.setBorder(BorderFactory.createLoweredBevelBorder());
        peakList.addMouseListener(new GridTable_peakList_mouseAdapter(this));
        jButton5.setText("Edit...");
        jButton5.addActionListener(new GridTable_jButton5_actionAdapter(this));
        this.addWindowListener(new GridTable_this_windowAdapter(this));
        this.setJMenuBar(jMenuBar1);
        jMenu1.setText("Show");
        jMenu2.setText("Sort");
        jMenuItem7.setText("by Grid ID");
        jMenuItem7.addActionListener(new GridTable_jMenuItem7_actionAdapter(this));
        jMenuItem9.setText("by Custom Label");
        jMenuItem9.addActionListener(new GridTable_jMenuItem9_actionAdapter(this));
        jMenuItem10.setText("by Grid Color");
        jMenuItem10.addActionListener(new GridTable_jMenuItem10_actionAdapter(this));
        jMenuItem11.setText("by Grid Status");
        jMenuItem11.addActionListener(new GridTable_jMenuItem11_actionAdapter(this));
        jMenuItem12.setText("by w1 ChemicalShift");
        jMenuItem12.addActionListener(new GridTable_jMenuItem12_actionAdapter(this));
        jMenuItem13.setText("by w2 ChemicalShift");
        jMenuItem13.addActionListener(new GridTable_jMenuItem13_actionAdapter(this));
        jMenuItem14.setText("by w3 ChemicalShift");
        jMenuItem14.addActionListener(new GridTable_jMenuItem14_actionAdapter(this));
        jMenuItem15.setText("by w4 ChemicalShift");
        jMenuItem15.addActionListener(new GridTable_jMenuItem15_actionAdapter(this));
        jMenu3.setText("Edit");
        jMenuItem16.addActionListener(new GridTable_jMenuItem16_actionAdapter(this));
        jMenuItem17.setText("Degap");
        jMenuItem17.addActionListener(new GridTable_jMenuItem17_actionAdapter(this));
        jMenuItem18.setText("Compress & Degap");
        jMenuItem18.addActionListener(new GridTable_jMenuItem18_actionAdapter(this));
        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText("Grid ID");
        jCheckBoxMenuItem1.addActionListener(new GridTable_jCheckBoxMenuItem1_actionAdapter(this));
        jCheckBoxMenuItem3.setText("Custom Label");
        jCheckBoxMenuItem3.addActionListener(new GridTable_jCheckBoxMenuItem3_actionAdapter(this));
        jCheckBoxMenuItem4.setSelected(true);
        jCheckBoxMenuItem4.setText("Color");
        jCheckBoxMenuItem4.addActionListener(new GridTable_jCheckBoxMenuItem4_actionAdapter(this));
        jCheckBoxMenuItem5.setSelected(true);
        jCheckBoxMenuItem5.setText("Chemical Shifts");
        jCheckBoxMenuItem5.addActionListener(new GridTable_jCheckBoxMenuItem5_actionAdapter(this));
        jCheckBoxMenuItem6.setText("Grid Status");
        jCheckBoxMenuItem6.addActionListener(new GridTable_jCheckBoxMenuItem6_actionAdapter(this));
        jCheckBoxMenuItem7.setSelected(true);
        jCheckBoxMenuItem7.setText("Deleted Grids");
        jCheckBoxMenuItem7.addActionListener(new GridTable_jCheckBoxMenuItem7_actionAdapter(this));
        jMenuItem16.setText("Compress");
        jLabel1.setText("Data Set : ");
        datasetCB.setPreferredSize(new Dimension(100, 19));
        // Attached last among the setup steps that touch datasetCB, so later setDataSet calls can
        // fire datasetCB_actionPerformed while the combo box is being refilled.
        datasetCB.addActionListener(new GridTable_datasetCB_actionAdapter(this));
        jMenuItem1.setText("Delete");
        jMenuItem1.addActionListener(new GridTable_jMenuItem1_actionAdapter(this));
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jLabel1, null);
        jPanel1.add(datasetCB, null);
        jPanel1.add(jButton4, null);
        jPanel1.add(jButton5, null);
        jPanel1.add(jButton2, null);
        jPanel1.add(jButton3, null);
        jPanel1.add(jButton1, null);
        jScrollPane1.getViewport().add(peakList, null);
        this.getContentPane().add(markPanel, BorderLayout.NORTH);
        this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        jMenuBar1.add(jMenu1);
        jMenuBar1.add(jMenu2);
        jMenuBar1.add(jMenu3);
        jMenu1.add(jCheckBoxMenuItem1);
        jMenu1.add(jCheckBoxMenuItem3);
        jMenu1.add(jCheckBoxMenuItem4);
        jMenu1.add(jCheckBoxMenuItem5);
        jMenu1.add(jCheckBoxMenuItem6);
        jMenu1.add(jCheckBoxMenuItem7);
        jMenu2.add(jMenuItem7);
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

    public void update()
    {
        // The progress bar is created first; every return path that completes the rebuild finishes
        // and disposes it.
        ZYProgressBar pb=new ZYProgressBar();
        pb.setTitle("GridTable updating");
        pb.setVisible(true);
        pb.setMAX(100);
        pb.setProgress(0);
        pb.setText("Loading Grids ...");
        // opt is the same object as options, so the check boxes overwrite any show flags supplied
        // through setGridTableOptions each time update runs.
        GridTableOptions opt = options;
        opt.setShowID(this.jCheckBoxMenuItem1.isSelected());
        opt.setShowLabel(this.jCheckBoxMenuItem3.isSelected());
        opt.setShowColor(this.jCheckBoxMenuItem4.isSelected());
        opt.setShowChemicalShift(this.jCheckBoxMenuItem5.isSelected());
        opt.setShowStatus(this.jCheckBoxMenuItem6.isSelected());
        opt.setShowDeletedGrid(this.jCheckBoxMenuItem7.isSelected());
        markPanel.removeAll();
        // With no data set the list and the column count are cleared, but rowitems keeps its
        // previous contents.
        if (dataSet == null)
        {
            peakList.setListData(new String[0]);
            peakstrings=new ArrayList<String[]> ();
            peakList.setColumnCount(0);
            pb.finish();
            pb.dispose();
            return;
        }
        this.setTitle("Grid Table for Data Set : " + dataSet.getName());
        markPanel.removeAll();
        // Counts the columns in the same order the row cells are filled below, so header i lines
        // up with cell i; for example ID, Color and a 3-dimensional shift set give 1 + 1 + 3 = 5
        // columns.
        int columncount = 0;
        if (options.isShowID())
        {
            JLabel l = new JLabel();
            l.setText("  ID");
            markPanel.add(l, null);
            columncount++;
        }
        if (options.isShowLabel())
        {
            JLabel l = new JLabel();
            l.setText("Custom Label");
            markPanel.add(l, null);
            columncount++;
        }
        if (options.isShowColor())
        {
            JLabel l = new JLabel();
            l.setText("Color");
            markPanel.add(l, null);
            columncount++;
        }

        if (options.isShowChemicalShift())
        {
            // An empty grid list still shows four W headers; otherwise the first grid's dimension
            // count is taken to apply to every row.
            int dc = 4;
            if (dataSet.getGridList().size() > 0)
            {

                dc = dataSet.getGridList().
                        get(0).
                        getDimensionCount();
            }

            for (int i = 1; i <= dc; i++)
            {
                JLabel l = new JLabel();
                l.setText("W" + i);
                markPanel.add(l, null);
                columncount++;
            }
        }
        if (options.isShowStatus())
        {

            JLabel l = new JLabel();
            l.setText("Status");
            markPanel.add(l, null);
            columncount++;
        }
        // With headers built but no grids, the rows and rowitems are reset to empty so no stale
        // selection maps to an old grid.
        if(dataSet.getGridList().size()==0)
        {
            peakList.setListData(new String[0]);
            peakstrings=new ArrayList<String[]>();
            rowitems=new ArrayList<Grid>();
            pb.finish();
            pb.dispose();
            return;
        }
        pb.setMAX(dataSet.getGridList().size());
        ArrayList<String[]> peaks=new ArrayList<String[] >();
        ArrayList<Grid> rows=new ArrayList<Grid>();
        
        for (int pn = 0; pn < dataSet.getGridList().size(); pn++)
        {
        	// Cancelling returns before setListData, so the previous rows, peakstrings and
        	// rowitems remain shown and stay consistent with each other.
        	if(pb.isContinueprogress() == false) return;
            pb.setProgress(pn);
            Grid p = dataSet.getGridList().get(pn);

            
            int labelindex=0;
            // Every row array has columncount cells; labelindex advances through them in header
            // order.
            String[] peak = new String[columncount];
            // status -1 marks a deleted grid
            if( options.isShowDeletedGrid()==true || p.getStatus()!=-1 )
            {
                if (options.isShowID())
                {
                    peak[labelindex++]=String.format("%d ",p.getID() );
                    
                }
                if (options.isShowLabel())
                {
                    peak[labelindex++]=String.format(" %s ",p.getLabel() );
                    
                }
                if (options.isShowColor())
                {
                    peak[labelindex++]=String.format(" RGB=%d ",p.getColor().getRGB());
                }
                if (options.isShowChemicalShift())
                {
                    // The loop bound uses grid 0's dimension count, matching the headers, so each
                    // row gets the same number of shift cells.
                    for (int i = 1;
                         i <=
                         dataSet.getGridList().
                         get(0).
                         getDimensionCount(); i++)
                    {
                        // -999.0 marks an undefined position
                        if(p.getPosition(i)!=-999.0)
                        {
                            peak[labelindex++]=String.format(" %.3f ",p.getPosition(i));
                            
                        }
                        else
                        {
                            peak[labelindex++]=String.format("--");
                            
                        }
                    }
                }
                if (options.isShowStatus())
                {
                    peak[labelindex++]=String.format(" %d ",p.getStatus());
                   
                }
                // peaks and rows grow together, which keeps list index and rowitems index
                // identical for the selection handlers.
                peaks.add(peak);
                rows.add(p);
            }
            
        }
        peakList.setListData(peaks.toArray());
        peakstrings=peaks;
        rowitems=rows;
        // The column count is set after the data so the list splits each row array into that many
        // columns.
        peakList.setColumnCount(columncount);
        // pack resizes the frame to the new preferred sizes of the header panel and list.
        this.pack();
        pb.setText("Process complete.");
        pb.finish();
        pb.dispose();
    }

    public void openGridEditor()
    {
        // Opens one GridEditor per selected row, resolving each list index through rowitems rather
        // than the data set's grid list.
        int[] selects = peakList.getSelectedIndices();

        if (selects.length == 0)
        {
            return;
        }
        for (int i = 0; i < selects.length; i++)
        {
            int n = selects[i];
            // An out-of-range index stops the loop, leaving any editors already opened for earlier
            // selections.
            if (n < 0 || n > dataSet.getGridList().size())
            {
                return;
            }
            Grid p = rowitems.get(n);
            GridEditor pe = new GridEditor();
            pe.setGrid(p);
            pe.setDataset(this.getDataSet());
            // The editor receives the grid, the data set and the spectrum view before refresh and
            // show.
            pe.setView(getSpectrumview());
            pe.refresh();
            pe.setVisible(true);
        }
    }

    public void deleteSelectedItems()
    {
        int[] items = peakList.getSelectedIndices();
        if (items.length == 0)
        {
            return;
        }
        // toggle between deleted (-1) and normal (0)
        for (int i = 0; i < items.length; i++)
        {
            // A grid with status 2 becomes -1, and a grid at -1 becomes 0, so restoring a deleted
            // grid never brings back its earlier non-zero status.
            if (rowitems.get(items[i]).getStatus() != -1)
            {
                rowitems.get(items[i]).setStatus(-1);
            }
            else
            {
                rowitems.get(items[i]).setStatus(0);
            }
        }
        // update rebuilds the list, which drops the selection, so the same indices are selected
        // again afterwards when deleted grids stay shown.
        this.update();
        // Reselecting is skipped when deleted grids are hidden, because the toggled rows may have
        // left the list and the old indices would point at other grids.
        if (options.isShowDeletedGrid())
            peakList.setSelectedIndices(items);
        // The view's control panel refreshes its marks so the status change appears in the
        // spectrum.
        if (getSpectrumview() != null)
            getSpectrumview().getSpectrumcontrolpanel().markRefresh();
    }

    public static void main(String[] args)
    {
        // Stand-alone harness: the table is built on an empty data set, so no size warning
        // appears, and update runs only after 500 grids are added.
        OverAllControlFrame ov = new OverAllControlFrame();
        DataSet ds = new DataSet();
        final GridTable pt = new GridTable(ds);
        ds.setName("test");
        for (int i = 0; i < 500; i++)
        {
            Grid p = new Grid();
            p.setDimensionCount(4);
            p.setPosition(1, StrictMath.random() * 100);
            p.setPosition(2, StrictMath.random() * 100);
            p.setPosition(3, StrictMath.random() * 100);
            p.setPosition(4, StrictMath.random() * 100);
            p.setLabel("sample label");
            p.setID( (int) (StrictMath.random() * 10000));
            // Folds the two 32-bit halves of a random double's bits into one int to get a random
            // RGB colour.
            long L = Double.doubleToLongBits(StrictMath.random());
            int c = (int) (L ^ (L >>> 32));
            p.setColor(new Color(c));
            // i % 3 - 1 cycles through -1, 0 and 1, so every third grid starts out deleted.
            p.setStatus(i % 3 -1);
            ds.getGridList().add(p);
        }
        pt.update();
        pt.setVisible(true);
    }

    /**
     * Only replaces the options object; its show flags are overwritten from the check boxes at the
     * next update.
     */
    public void setGridTableOptions(GridTableOptions opt)
    {
        this.options = opt;
    }

    public GridTableOptions getGridTableOptions()
    {
        return this.options;
    }

    /**
     * A null data set is ignored and the previous one kept; without a project the data set is
     * stored but the combo box is not refilled. Does not call update itself.
     */
    public void setDataSet(DataSet dataSet)
    {
        if(dataSet==null) return;
        this.dataSet = dataSet;
        Project project=this.dataSet.getProject();
        if(project==null) return;

        datasetCB.removeAllItems();
        dataSetNames.clear();
        int datasetindex=-1;
        // The combo box and dataSetNames are refilled in the same order; addItem runs before
        // dataSetNames.add, so during the refill the combo box can briefly hold one more item than
        // dataSetNames.
        for(int i=0; i<project.getDataSetList().size(); i++)
        {
            DataSet ds=project.getDataSetList().get(i);
            datasetCB.addItem(ds.getName());
            dataSetNames.add(ds.getName());
            // Matching is by name; with duplicate names the last match is selected, and no match
            // leaves index -1, which clears the selection.
            if(ds.getName().equals(this.dataSet.getName()))
                datasetindex=i;
        }
        datasetCB.setSelectedIndex(datasetindex);
    }

    public void setSpectrumview(SpectrumView spectrumview)
    {
        this.spectrumview=spectrumview;
    }

    public DataSet getDataSet()
    {
        return dataSet;
    }

    public SpectrumView getSpectrumview()
    {
        return (SpectrumView)this.spectrumview;
    }

    public void jButton1_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    public void jButton4_actionPerformed(ActionEvent e)
    {
        this.update();
    }

    public void jButton3_actionPerformed(ActionEvent e)
    {
        // Starts in the shared CURRENT_DIRECTORY and stores the chosen file back there, so the
        // next chooser opens at that location.
        JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        String outfilename = new String();
        // Zero is JFileChooser.APPROVE_OPTION; cancelling writes nothing.
        if (0 == fc.showSaveDialog(this))
        {
            OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
            outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
            try
            {
                TextFile outfile = new TextFile();
                for(int i=0; i<this.peakstrings.size(); i++)
                {
                    int n=peakstrings.get(i).length;
                    String str="";
                    // Each cell is followed by three spaces, so a row {"12 ", " 1.500 "} is
                    // written as "12     1.500    ", one line per row.
                    for(int j=0; j<n; j++)
                    {
                        str+=peakstrings.get(i)[j]+"   ";
                    }
                    outfile.add(str);
                }
                outfile.write(outfilename);
            }
            catch (IOException exception)
            {
                // Only IOException is routed to the shared error handler; the save dialog stays
                // closed either way.
                ZYErrorHandle.raise(exception);
            }
        }
    }

    public void jButton5_actionPerformed(ActionEvent e)
    {
        this.openGridEditor();
    }

    public void peakList_mouseClicked(MouseEvent e)
    {
        // Only a double click on a selected row moves the spectrum view.
        if (this.peakList.getSelectedIndex() >= 0 && e.getClickCount() > 1)
        {
            int n = peakList.getSelectedIndex();
            if (n < 0 && n > this.dataSet.getGridList().size())
            {
                return;
            }
            Grid peak = rowitems.get(n);
            if (peak == null || this.getSpectrumview() == null)
            {
                return;
            }
            // Always passes positions 1 to 4, whatever the grid's dimension count, with true as
            // the final flag.
            getSpectrumview().locate(peak.getPosition(1), peak.getPosition(2),
                                      peak.getPosition(3), peak.getPosition(4), true);
        }
    }

    /**
     * Empty handler; window activation does not refresh the table.
     */
    public void this_windowActivated(WindowEvent e)
    {

    }

    /**
     * Each Show check box rebuilds the table at once, since update reads all of them.
     */
    public void jCheckBoxMenuItem1_actionPerformed(ActionEvent e)
    {
        this.update();
    }

    public void jCheckBoxMenuItem3_actionPerformed(ActionEvent e)
    {
        this.update();
    }

    public void jCheckBoxMenuItem4_actionPerformed(ActionEvent e)
    {
        this.update();
    }

    public void jCheckBoxMenuItem5_actionPerformed(ActionEvent e)
    {
        this.update();
    }

    public void jCheckBoxMenuItem6_actionPerformed(ActionEvent e)
    {
        this.update();
    }

    public void jCheckBoxMenuItem7_actionPerformed(ActionEvent e)
    {
        this.update();
    }

    // sort by grid ID
    public void jMenuItem7_actionPerformed(ActionEvent e)
    {
        // update follows each sortGrids call so the rows and rowitems are rebuilt from the grid
        // list as it stands afterwards; the numeric codes are those sortGrids takes.
        this.dataSet.sortGrids(1);
        this.update();
    }

    // sort by custom label
    public void jMenuItem9_actionPerformed(ActionEvent e)
    {
        this.dataSet.sortGrids(2);
        this.update();
    }

    // sort by color
    public void jMenuItem10_actionPerformed(ActionEvent e)
    {
        this.dataSet.sortGrids(4);
        this.update();
    }

    // sort by status
    public void jMenuItem11_actionPerformed(ActionEvent e)
    {
        this.dataSet.sortGrids(3);
        this.update();
    }

    // sort by w1 chemical shift
    public void jMenuItem12_actionPerformed(ActionEvent e)
    {
        this.dataSet.sortGrids(7);
        this.update();
    }

    // sort by w2 chemical shift
    public void jMenuItem13_actionPerformed(ActionEvent e)
    {
        this.dataSet.sortGrids(8);
        this.update();
    }

    // sort by w3 chemical shift
    public void jMenuItem14_actionPerformed(ActionEvent e)
    {
        this.dataSet.sortGrids(9);
        this.update();
    }

    // sort by w4 chemical shift
    public void jMenuItem15_actionPerformed(ActionEvent e)
    {
        this.dataSet.sortGrids(10);
        this.update();
    }

    /**
     * Compress, Degap and their combination do not call update, so the table keeps its old rows
     * until Update is pressed.
     */
    public void jMenuItem16_actionPerformed(ActionEvent e)
    {
        this.dataSet.compressGrids();
    }

    public void jMenuItem17_actionPerformed(ActionEvent e)
    {
        this.dataSet.degapGrids();
    }

    public void jMenuItem18_actionPerformed(ActionEvent e)
    {
        this.dataSet.compressGrids();
        this.dataSet.degapGrids();
    }

    public void jMenuItem1_actionPerformed(ActionEvent e)
    {
        this.deleteSelectedItems();
    }

    public void jButton2_actionPerformed(ActionEvent e)
    {
        this.deleteSelectedItems();
    }

    /**
     * Delete toggles the deleted status of the selected grids, Enter opens an editor for each;
     * other keys are ignored.
     */
    public void peakList_keyPressed(KeyEvent e)
    {
        if(e.getKeyCode()==KeyEvent.VK_DELETE)
            this.deleteSelectedItems();
        else if(e.getKeyCode()==KeyEvent.VK_ENTER)
            this.openGridEditor();
    }

    public void datasetCB_actionPerformed(ActionEvent e)
    {
        // Ignores events before a data set exists and events with no selection.
        if(dataSet==null) return;
        int idx=datasetCB.getSelectedIndex();
        if(idx<0) return;
        // Covers events fired while setDataSet refills the combo box before dataSetNames has
        // caught up; the table is rebuilt for the current data set.
        if(idx>=dataSetNames.size())
        {
            update();
            return;
        }

        // Choosing the current data set again, including the selection set by setDataSet itself,
        // does nothing, which stops the refill from looping.
        if(dataSet.getName().equals(dataSetNames.get(idx))) return;

        Project pj=dataSet.getProject();
        if(pj!=null)
        {
            // Every project data set whose name matches is passed to setDataSet, so with duplicate
            // names the last one wins.
            for(int i=0; i<pj.getDataSetList().size(); i++)
            {
                if(pj.getDataSetList().get(i).getName().equals(dataSetNames.get(idx)))
                    setDataSet(pj.getDataSetList().get(i));
            }
        }
    }
}
