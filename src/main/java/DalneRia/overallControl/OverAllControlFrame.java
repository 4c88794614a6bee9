/*
 * Main window of an NMR spectrum program. Its menus open spectra, spectrum views, datasets and
 * projects from files, and open the analysis, extension and tool windows; nearly all of them work
 * on the single Project this frame creates. Every file chooser starts in the shared static
 * CURRENT_DIRECTORY and moves it to the file the user picked. The centre list shows general info
 * lines followed by the project's log records. exportLogs appends records newer than lastLogSave
 * to a user-chosen file, and refresh periodically trims the oldest records once their count
 * exceeds the project's limit. Each Save action falls back to its Save As variant while the
 * target's file name is still "none".
 */
package DalneRia.overallControl;

import DalneRia.OverAllInfo;
import DalneRia.dataBase.AssignmentTable;
import DalneRia.dataHandle.nmr.Pipe2nmrFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumControlPanel;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;
import DalneRia.tools.AssignmentBatchModification.AssignmentBatchModificationFrame;
import DalneRia.tools.DihedralAngleFormatConversion.DihedralAngleFormatConversionFrame;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class OverAllControlFrame extends JFrame
{
    //Class global variables===========================================================================================
    public static File CURRENT_DIRECTORY = null;
    /**
     * Static array of four flags, shared by every instance; the constructor resets all of them to
     * false.
     */
    public static boolean[] peak_assign_grouping = new boolean[4];

    /**
     * Time in milliseconds when refresh last checked the log count. Starting at 0 makes the first
     * refresh with a project perform the check.
     */
    private long lastLogCheck = 0;
    /**
     * Timestamp (ms) of the newest log record already written to the export file. The value 0
     * means nothing has been exported yet, so exportLogs writes every record; browB resets it to 0
     * when a new file is chosen.
     */
    private long lastLogSave = 0;
    /**
     * The scroll bar maximum at which autoScrollDown last scrolled. It only jumps to the bottom
     * when the maximum changes, so the user can still scroll freely while the content stays the
     * same size.
     */
    private int scrollMax = 0;

    /**
     * Created in the constructor with this frame as its owner, and handed to most of the windows
     * this frame opens.
     */
    Project project = null;

    //Class components=================================================================================================
    BorderLayout borderLayout1 = new BorderLayout();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu spectrumM = new JMenu();
    
    JMenuItem saveviewMI = new JMenuItem();
    JMenuItem saveviewasMI = new JMenuItem();
    JMenu jMenu2 = new JMenu();
    JMenuItem opendatasetMI = new JMenuItem();
    JMenuItem savedatasetMI = new JMenuItem();
    JMenuItem manageprojectMI = new JMenuItem();
    JMenu jMenu3 = new JMenu();
    JMenuItem openprojectMI = new JMenuItem();
    JMenuItem saveprojectMI = new JMenuItem();
    JMenuItem saveprojectasMI = new JMenuItem();
    JMenuItem copyviewMI = new JMenuItem();
    JMenu analysisM = new JMenu();
    JMenuItem peaksMI = new JMenuItem();
    JMenuItem atomsMI = new JMenuItem();
    JMenuItem sequenceMI = new JMenuItem();
    JMenuItem assignmentMI = new JMenuItem();
    JMenuItem noesMI = new JMenuItem();
    JMenu jMenu5 = new JMenu();
    JMenu jMenu6 = new JMenu();
    JMenuItem formatconversionMI = new JMenuItem();
    JMenuItem openviewMI = new JMenuItem();
    JMenu openspectrumM = new JMenu();
    JMenuItem format1MI = new JMenuItem();
    JMenuItem format2MI = new JMenuItem();
    JMenuItem format3MI = new JMenuItem();
    JMenuItem savedatasetasMI = new JMenuItem();
    JPanel jPanel1 = new JPanel();
    JList logList = new JList();
    JScrollPane jScrollPane1 = new JScrollPane();
    JRadioButton normalRB = new JRadioButton();
    JRadioButton detailRB = new JRadioButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel1 = new JLabel();
    JLabel logFileL = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    JButton browB = new JButton();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JMenuItem closeprojectMI = new JMenuItem();
    JMenuItem synchronizeviewMI = new JMenuItem();
    JMenuItem xyz4dMI = new JMenuItem();
    JMenu jMenu1 = new JMenu();
    JMenuItem tool1MI = new JMenuItem();
    JMenuItem tool2MI = new JMenuItem();
    JMenuItem tool3MI = new JMenuItem();
    JMenuItem helpMI = new JMenuItem();
	JMenuItem debugMI = new JMenuItem();
    JMenuItem ntocsynoesyMI = new JMenuItem();

    //Class constructor================================================================================================
    public OverAllControlFrame()
    {
        // The project must exist before jbInit and refresh run, because refresh reads its logs to
        // fill the list.
        project = new Project(this);

        // A failure while building the components or during the first refresh is only printed; the
        // frame is still sized and shown afterwards.
        try
        {
            this.jbInit();

            //Fill the log view
            refresh();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Icon 32 fills the small, borderless browse button next to the log-file label.
        browB.setIcon(Icons.getIcon(32));

        // Set window size and position.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The preferred size (500x200, set in jbInit) is clamped to the screen. The frame is then
        // centred horizontally at the top edge; for example, on a 1920-pixel-wide screen x = (1920
        // - 500) / 2 = 710.
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, 0);
        this.setSize(frameSize);
        this.setVisible(true);

        // Because the array is static, creating another frame also clears flags set through an
        // earlier one.
        Arrays.fill(peak_assign_grouping, false);
    }

    private void jbInit() throws Exception
    {
        // Setting of this Component.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.getContentPane().setLayout(borderLayout1);
        this.setPreferredSize(new Dimension(500,200));
        this.addWindowListener(new OACF_this_windowAdapter(this));
        this.setJMenuBar(jMenuBar1);
        this.setTitle("NMR SPY");

        // Setting of Components
        spectrumM.setText("Spectrum");

        openspectrumM.setText("Open Spectrum");

        format1MI.setText("NMR Format");
        format1MI.addActionListener(new OACF_openNMRSpectrum_actionAdapter(this));

        format2MI.setText("NMRPipe Format");
        format2MI.addActionListener(new OACF_openNMRPipeSpectrum_actionAdapter(this));

        format3MI.setText("Sparky Format");
        format3MI.addActionListener(new OACF_openSparkySpectrum_actionAdapter(this));

        openviewMI.setText("Open View");
        openviewMI.addActionListener(new OACF_openviewMI_actionAdapter(this));

        copyviewMI.setText("Copy View");
        copyviewMI.addActionListener(new OACF_copyviewMI_actionAdapter(this));

        saveviewMI.setText("Save View");
        saveviewMI.addActionListener(new OACF_saveviewMI_actionAdapter(this));

        saveviewasMI.setText("Save View As...");
        saveviewasMI.addActionListener(new OACF_saveviewasMI_actionAdapter(this));

        formatconversionMI.setText("Format Conversion");
        formatconversionMI.addActionListener(new OACF_formatconversionMI_actionAdapter(this));

        jMenu2.setText("DataSet");

        opendatasetMI.setText("Open...");
        opendatasetMI.addActionListener(new OACF_opendatasetMI_actionAdapter(this));

        savedatasetMI.setText("Save");
        savedatasetMI.addActionListener(new OACF_savedatasetMI_actionAdapter(this));

        savedatasetasMI.setText("Save As...");
        savedatasetasMI.addActionListener(new OACF_savedatasetasMI_actionAdapter(this));

        jMenu3.setText("Project");

        openprojectMI.setText("Open...");
        openprojectMI.addActionListener(new OACF_openprojectMI_actionAdapter(this));

        saveprojectMI.setText("Save");
        saveprojectMI.addActionListener(new OACF_saveprojectMI_actionAdapter(this));

        saveprojectasMI.setText("Save As...");
        saveprojectasMI.addActionListener(new OACF_saveprojectasMI_actionAdapter(this));

        manageprojectMI.setText("Manage...");
        manageprojectMI.addActionListener(new OACF_manageprojectMI_actionAdapter(this));

        synchronizeviewMI.setText ("Synchronize Views...");
        synchronizeviewMI.addActionListener(new OACF_synchronizeviewMI_actionAdapter(this));

        closeprojectMI.setText("Close");
        closeprojectMI.addActionListener(new OACF_closeprojectMI_actionAdapter(this));
        
        analysisM.setText("Analysis");

        sequenceMI.setText ("Sequence");
        sequenceMI.addActionListener(new OACF_sequenceMI_actionAdapter(this));
        
        atomsMI.setText("Atoms");
        atomsMI.addActionListener(new OACF_atomsMI_actionAdapter(this));

        peaksMI.setText("Peaks");
        peaksMI.addActionListener(new OACF_peaksMI_actionAdapter(this));

        assignmentMI.setText("Assignments");
        assignmentMI.addActionListener(new OACF_assignmentMI_actionAdapter(this));

        noesMI.setText ("NOEs");
        noesMI.addActionListener(new OACF_noesMI_actionAdapter(this));

        jMenu5.setText("Extensions");

        xyz4dMI.setText("XYZ4D");
        xyz4dMI.addActionListener(new OACF_xyz4dMI_actionAdapter(this));

        ntocsynoesyMI.setText("NTocsyNoesy");
        ntocsynoesyMI.addActionListener(new OACF_ntocsynoesyMI_actionAdapter(this));

        jMenu6.setText("Tools");

        tool1MI.setText("Assignment Batch Modification");
        tool1MI.addActionListener(new OACF_tool1MI_actionAdapter(this));

        tool2MI.setText("Dihedral Angle Format Conversion");
        tool2MI.addActionListener(new OACF_tool2MI_actionAdapter(this));

        tool3MI.setText("Detect Java Heap Size");
        tool3MI.addActionListener(new OACF_tool3MI_actionAdapter(this));

        jMenu1.setText("Help");

        helpMI.setText("Online Manual");
        helpMI.addActionListener(new OACF_helpMI_actionAdapter(this));

		debugMI.setText("Debug");
		debugMI.addActionListener(new OACF_debugMI_actionAdapter(this));

        normalRB.setSelected(true);
        normalRB.setText("Normal");
        normalRB.addActionListener(new OACF_normalRB_actionAdapter(this));

        detailRB.setText("Detail");
        detailRB.addActionListener(new OACF_detailRB_actionAdapter(this));

        jPanel1.setLayout(borderLayout2);

        jPanel2.setLayout(gridLayout1);
        
        jPanel3.setLayout(borderLayout3);
         
        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setText("Export log to : ");

        logFileL.setHorizontalTextPosition(SwingConstants.CENTER);
        logFileL.setText("N/A");

        browB.setBorder(null);
        browB.setPreferredSize(new Dimension(24, 20));
        browB.setBorderPainted(false);
        browB.addActionListener(new OACF_browB_actionAdapter(this));

        jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
        // Adds the listener for changes on the log list's vertical scroll bar. autoScrollDown
        // reads this same bar.
        jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new VerticalScrollBar_adjustmentAdapter(this));
        borderLayout2.setHgap(10);

        logList.setBackground(new Color(240, 240, 240));
        // Style 0 is Font.PLAIN.
        logList.setFont(new java.awt.Font("Arial", 0, 10));
        logList.setForeground(Color.blue);

        // Composition of the Components
        jMenuBar1.add(spectrumM);
        jMenuBar1.add(jMenu2);
        jMenuBar1.add(jMenu3);
        jMenuBar1.add(analysisM);
        jMenuBar1.add(jMenu5);
        jMenuBar1.add(jMenu6);
        jMenuBar1.add(jMenu1);

        spectrumM.add(openspectrumM);
        spectrumM.add(openviewMI);
        spectrumM.add(copyviewMI);
        spectrumM.add(saveviewMI);
        spectrumM.add(saveviewasMI);
        spectrumM.addSeparator();
        spectrumM.add(formatconversionMI);

        jMenu2.add(opendatasetMI);
        jMenu2.add(savedatasetMI);
        jMenu2.add(savedatasetasMI);

        jMenu3.add(openprojectMI);
        jMenu3.add(saveprojectMI);
        jMenu3.add(saveprojectasMI);
        jMenu3.add(manageprojectMI);
        jMenu3.add(synchronizeviewMI);
        jMenu3.add(closeprojectMI);
        
        analysisM.add(sequenceMI);
        analysisM.add(atomsMI);
        analysisM.add(peaksMI);
        analysisM.add(assignmentMI);
        analysisM.add(noesMI);
         
        openspectrumM.add(format1MI);
        openspectrumM.add(format2MI);
        openspectrumM.add(format3MI);

        jPanel2.add(normalRB);
        jPanel2.add(detailRB);

        jPanel1.add(jPanel2, BorderLayout.WEST);
        jPanel1.add(jPanel3, BorderLayout.CENTER);
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jPanel3.add(jLabel1, BorderLayout.CENTER);
        jPanel3.add(logFileL, BorderLayout.EAST);
        jPanel1.add(browB, BorderLayout.EAST);

        // Both radio buttons belong to one group, so only one is selected at a time. Normal starts
        // selected, so refresh initially shows only the status-1 records.
        buttonGroup1.add(normalRB);
        jScrollPane1.getViewport().add(logList);
        buttonGroup1.add(detailRB);
        this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jMenu5.add(xyz4dMI);
        jMenu5.add(ntocsynoesyMI);

        jMenu6.add (tool1MI);
        jMenu6.add (tool2MI);
        jMenu6.add (tool3MI);
        jMenu1.add(helpMI);
		jMenu1.add(debugMI);
    }

    //Class public access methods======================================================================================
    //Get-Set-Is
    public Project getProject() { return project; }

    //Other public methods=============================================================================================
    public void refresh()
    {
        //Dispose logs exceeding the maximum count
        long time = System.currentTimeMillis();
        // Trims the log list and then rebuilds the list view. Any exception from the trimming is
        // passed to ZYErrorHandle, and the display is still rebuilt after it.
        try
        {
            //Only check logs every 10 min
            if (time - lastLogCheck > 600000 && project != null)
            {
                lastLogCheck = time;
                // n is how many records exceed the project's limit. For example, 120 records with
                // a limit of 100 give n = 20.
                int n = project.getLogs().size() - project.getMaxLog();
                if (n > 0)
                {
                    // Pending records are exported before the oldest are removed. If no export
                    // file is chosen ("N/A"), exportLogs writes nothing, and the removed records
                    // are gone.
                    exportLogs();
                    // Removes indices n-1 down to 0, the n oldest records if the list is in time
                    // order. Going downward means each removal leaves the lower indices still to
                    // be removed in place.
                    for (int i = n - 1; i >=0; i--)
                    {
                        project.getLogs().remove(i);
                    }
                }
            }
        }
        catch (Exception exception)
        {
            ZYErrorHandle.raise(exception);
        }

        //Refresh OverAll Info box
        ArrayList<String> lines = new ArrayList<String>();

        // General info lines always come first, then a separator line, then the log records.
        ArrayList<String> info = OverAllInfo.getInfo();
        for (int i = 0; i < info.size(); i++)
        {
            lines.add(info.get(i));
        }
        lines.add("_________________________________________________________");

        //Refresh logs box
        if (project != null)
        {
            for (int i = 0; i < project.getLogs().size(); i++)
            {
                LogRecord log = project.getLogs().get(i);
                // In Normal mode only records with status 1 are listed; in Detail mode every
                // record is.
                if (!normalRB.isSelected() || log.getStatus() == 1)
                {
                    lines.add(log.getText());
                }
            }
        }

        //Print
        logList.setListData(lines.toArray());
    }

    /**
     * Make the logList auto scroll down to the end when records added
     */
    public void autoScrollDown(AdjustmentEvent evt)
    {
    	// Called on each adjustment of the vertical scroll bar. It leaves the position alone when
    	// the maximum has not changed since the last jump.
    	int max = jScrollPane1.getVerticalScrollBar().getMaximum();
    	if (max == scrollMax)
    		return;

    	int exten = jScrollPane1.getVerticalScrollBar().getVisibleAmount();
    	// When the visible extent covers the whole range, everything already fits and there is
    	// nothing to scroll.
    	if (exten >= max)
    		return;

    	scrollMax = max;
    	// Max minus extent is the bottom position; for example, max 500 and extent 120 give value
    	// 380, so the newest line is visible.
    	jScrollPane1.getVerticalScrollBar().setValue(max - exten);
    }

    public void exportLogs()
    {
        try
        {
            // "N/A" is the label's text until a file is chosen through browB, so until then
            // nothing is exported.
            if (logFileL.getText().equals("N/A"))
            {
                return;
            }

            TextFile outfile = new TextFile();

            if (project == null)
            {
                return;
            }

            int n = 0;

            // s is the number of records; an empty log list has nothing to write.
            int s = project.getLogs().size();
            if (s == 0)
            {
                return;
            }
            // Writes only when the newest record is newer than the last one exported. The code
            // assumes the records are in ascending date order.
            if (project.getLogs().get(s - 1).getDate().getTime() > lastLogSave)
            {
                // Find the first log not yet exported
                for (int i = s - 1; i > 0; i--)
                {
                    // Finds the first record newer than lastLogSave whose predecessor is not. If
                    // no such index is found (for example, when lastLogSave is 0 and every record
                    // is newer), n stays 0 and every record is written. For example, with dates
                    // 10, 20, 30, 40 and lastLogSave 20, i = 2 matches and the records dated 30
                    // and 40 are exported.
                    if (project.getLogs().get(i).getDate().getTime() > lastLogSave && project.getLogs().get(i - 1).getDate().getTime() <= lastLogSave)
                    {
                        n = i;
                        break;
                    }
                }

                for (int i = n; i < s; i++)
                {
                    LogRecord log = project.getLogs().get(i);
                    // Each line is the record's date, right-aligned in at least 20 characters, a
                    // space, then the record text.
                    String str = String.format("%20s %s", log.getDate(), log.getText());
                    outfile.add(str);
                }

                // Appends to the chosen file rather than overwriting it, so repeated exports build
                // one continuous log.
                outfile.append(logFileL.getText());
                // Updated only after a successful append. If append throws, lastLogSave stays
                // unchanged and the same records are tried again on the next export.
                lastLogSave = project.getLogs().get(s - 1).getDate().getTime();
            }
        }
        catch (IOException exception)
        {
            ZYErrorHandle.raise(exception);
        }
    }
        
    /**
     * filetype appears in the dialog title and is passed on to SpectrumView.assign. Each selected
     * file gets its own view, which is bound to the project, loaded, auto-named, shown and then
     * drawn in full.
     */
    public void openSpectrum(String filetype)
    {
        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        fc.setDialogTitle("Open " + filetype + " Format Spectrum Data");
        fc.setMultiSelectionEnabled(true);

        // 0 is JFileChooser.APPROVE_OPTION; cancelling opens nothing.
        if (0 == fc.showOpenDialog(this))
        {
            File[] infiles = fc.getSelectedFiles();
            // With several files selected, only the first one becomes the next starting point.
            CURRENT_DIRECTORY = infiles[0];

            for(int f = 0; f < infiles.length; f++)
            {
                String infilename = infiles[f].getPath();

                SpectrumView sv = new SpectrumView();
                sv.setProject(project);
                sv.assign(infilename, filetype);
                sv.autoName(project);
                sv.setVisible(true);

                //Draw the spectrum
                SpectrumControlPanel scp = sv.getSpectrumcontrolpanel();
                scp.getViewSpectrumPanel();
                
                SpectrumOperations.drawFullSpectrum(sv);
                
                // The control panel is refreshed after the full spectrum is drawn, once the view
                // has content.
                scp.refresh();
            }
        }
    }

    /**
     * Opens saved spectrum views (.VIW or .viw). Loading each file is tried on its own: a failure
     * is reported, sv stays null so no window appears, and the loop continues with the next file.
     */
    public void openSpectrumView()
    {
        //File chooser to choose the spectrum view file
        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();
        filter.addExtension("VIW");
        filter.addExtension("viw");
        filter.setDescription("SpectrumView-Window Reference");
        fc.setFileFilter(filter);
        fc.setMultiSelectionEnabled(true);

        if (0 == fc.showOpenDialog(this))
        {
            File[] infiles = fc.getSelectedFiles();
            CURRENT_DIRECTORY = infiles[0];

            for(int f = 0; f < infiles.length; f++)
            {
                String infilename = infiles[f].getPath();
                SpectrumView sv = null;
                try
                {
                    sv = ViewSaveFileHandle.load(infilename, project);
                }
                catch (Exception exception)
                {
                    ZYErrorHandle.raise(exception);
                }

                if (sv != null)
                {
                    sv.setVisible(true);
                }
            }
        }
    }

    /**
     * Needs a selected view, otherwise it reports an error and returns.
     */
    public void saveSpectrumViewAs()
    {
        if (project.getSelectedSpectrumView() == null)
        {
            ZYErrorHandle.raise(new Exception("Please select a SpectrumView-Window first."));
            return;
        }

        String outfilename = new String();
        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();
        filter.addExtension("VIW");
        filter.addExtension("viw");
        filter.setDescription("SpectrumView-Window Reference");
        fc.setFileFilter(filter);

        // Choose the file name (full path file name)
        if (0 == fc.showSaveDialog(this))
        {
            CURRENT_DIRECTORY = fc.getSelectedFile();
            outfilename = CURRENT_DIRECTORY.getPath();

            //Checking file extension
            if (!filter.accept(new File(outfilename)))
            {
                // A name the filter rejects gets ".VIW" appended; for example, "view1" becomes
                // "view1.VIW", while "a.viw" is kept as it is.
                outfilename = outfilename + ".VIW";
            }

            //change the view file name
            project.getSelectedSpectrumView().setFileName(outfilename);

            //save file
            try
            {
                ViewSaveFileHandle.save(project.getSelectedSpectrumView());
            }
            catch (Exception exception)
            {
                ZYErrorHandle.raise(exception);
            }
        }
    }

    /**
     * A view whose file name is "none" has never been saved, so the user is asked for a name
     * through saveSpectrumViewAs.
     */
    public void saveSpectrumView()
    {
        if (project.getSelectedSpectrumView() == null)
        {
            ZYErrorHandle.raise(new Exception("Please select a SpectrumView-Window first."));
            return;
        }

        if (project.getSelectedSpectrumView().getFileName().equals("none"))
        {
            this.saveSpectrumViewAs();
        }
        else
        {
            //save file
            try
            {
                ViewSaveFileHandle.save(project.getSelectedSpectrumView());
            }
            catch (Exception exception)
            {
                ZYErrorHandle.raise(exception);
            }
        }
    }

    /**
     * Duplicates the selected view by saving it to temp.VIW, a relative path in the process's
     * working directory, and loading that file back as a new window.
     */
    public void copySpectrumView()
    {
        SpectrumView sv = project.getSelectedSpectrumView(); 
        
        if (sv == null)
        {
            ZYErrorHandle.raise(new Exception("Please select a SpectrumView-Window first."));
            return;
        }

        try
        {
            String orgfile = sv.getFileName();
            String orgname = sv.getName();
            // The source view is auto-named just for the save, so the copy loads under a fresh
            // name.
            sv.autoName(project);
            try
            {
                ViewSaveFileHandle.save("temp.VIW", sv);
            }
            finally
            {
                // Restores the source's file name and name even if the save throws, so the
                // original view keeps its identity whatever was changed for the temporary save.
                sv.setFileName(orgfile);
                sv.setName(orgname);
            }

            SpectrumView tsv = ViewSaveFileHandle.load("temp.VIW", project);
            // The copy gets an ID of its own (its creation time) instead of the source's saved one.
            tsv.setID(System.currentTimeMillis());
            // The copy is offset 50 pixels right and down so it does not cover the source.
            tsv.setLocation(tsv.getX() + 50, tsv.getY() + 50);
            tsv.setVisible(true);
            // Setting the file name to "none" makes the first Save on the copy ask for a file name
            // instead of writing over temp.VIW.
            tsv.setFileName("none");
        }
        catch (Exception exception)
        {
            ZYErrorHandle.raise(exception);
        }
    }

    /**
     * Loads one or more .DST dataset files into the project. A failure on one file is reported and
     * does not stop the files after it.
     */
    public void openDataSet()
    {
        //File chooser to choose the dataset file
        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();
        filter.addExtension("DST");
        filter.addExtension("dst");
        filter.setDescription("DataSet Reference");
        fc.setFileFilter(filter);
        fc.setMultiSelectionEnabled(true);
        if (0 == fc.showOpenDialog(this))
        {
            File[] infiles = fc.getSelectedFiles();
            CURRENT_DIRECTORY = infiles[0];

            for (int f = 0; f < infiles.length; f++)
            {
                String infilename = infiles[f].getPath();
                try
                {
                    DataSetSaveFileHandle.loadDataSet(infilename, project);
                }
                catch (Exception exception)
                {
                    ZYErrorHandle.raise(exception);
                }
            }
        }
    }

    /**
     * Two preconditions: a view must be selected and a dataset must be attached to it; each one
     * missing produces its own error message.
     */
    public void saveDataSetAs()
    {
        if (project.getSelectedSpectrumView() == null)
        {
            ZYErrorHandle.raise(new Exception("Please select a SpectrumView-Window first."));
            return;
        }

        if (project.getSelectedSpectrumView().getSpectrumparameters().getDataset() == null)
        {
            ZYErrorHandle.raise(new Exception("There is no dataset attach to the selected SpectrumView-Window."));
            return;
        }

        String outfilename = new String();
        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();
        filter.addExtension("DST");
        filter.addExtension("dst");
        filter.setDescription("DataSet Reference");
        fc.setFileFilter(filter);

        // Choose the file name (full path file name)
        if (0 == fc.showSaveDialog(this))
        {
            CURRENT_DIRECTORY = fc.getSelectedFile();
            outfilename = CURRENT_DIRECTORY.getPath();

            //Checking file extension
            if (!filter.accept(new File(outfilename)))
            {
                // The same extension rule as for views, using ".DST"; "set1" becomes "set1.DST".
                outfilename = outfilename + ".DST";
            }

            //change the dataset file name
            project.getSelectedSpectrumView().getSpectrumparameters().getDataset().setFileName(outfilename);

            //save file
            try
            {
                DataSetSaveFileHandle.save(project.getSelectedSpectrumView().getSpectrumparameters().getDataset());
            }
            catch (Exception exception)
            {
                ZYErrorHandle.raise(exception);
            }
        }
    }

    /**
     * Saves the selected view's dataset, with the same checks as saveDataSetAs. A dataset named
     * "none" is routed to saveDataSetAs.
     */
    public void saveDataSet()
    {
        if (project.getSelectedSpectrumView() == null)
        {
            ZYErrorHandle.raise(new Exception("Please select a SpectrumView-Window first."));
            return;
        }

        if (project.getSelectedSpectrumView().getSpectrumparameters().getDataset() == null)
        {
            ZYErrorHandle.raise(new Exception("There is no dataset attach to the selected SpectrumView-Window."));
            return;
        }

        if (project.getSelectedSpectrumView().getSpectrumparameters().getDataset().getFileName().equals("none"))
        {
            this.saveDataSetAs();
        }
        else
        {
            //save file
            try
            {
                DataSetSaveFileHandle.save(project.getSelectedSpectrumView().getSpectrumparameters().getDataset());
            }
            catch (Exception exception)
            {
                ZYErrorHandle.raise(exception);
            }
        }
    }

    /**
     * Returns true only if the user confirmed and the project was closed; openProject uses the
     * result to decide whether to go on loading.
     */
    public boolean closeProject()
    {
        int answer = -1;

        // A null parent shows the dialog centred on the screen instead of over this frame.
        answer = JOptionPane.showConfirmDialog(null, "Close current project?", "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only an explicit Yes closes. No, or closing the dialog (CLOSED_OPTION, -1), keeps the
        // project open.
        if (answer != JOptionPane.YES_OPTION)
        {
            return false;
        }

        project.close();
        return true;
    }

    /**
     * Loads a .PRO file into the existing Project object instead of creating a new one.
     */
    public void openProject()
    {
        String infilename = new String();
        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();

        filter.addExtension("PRO");
        filter.addExtension("pro");
        filter.setDescription("Project Reference");
        fc.setFileFilter(filter);

        // Choose the file name (full path file name)
        if (0 == fc.showOpenDialog(this))
        {
            // The starting directory moves to the chosen file even if the user then declines to
            // close the current project.
            CURRENT_DIRECTORY = fc.getSelectedFile();
            infilename = CURRENT_DIRECTORY.getPath();

            // If project onpen, close it before open a new project
            if ((project.getSpectrumViewList().size() > 0) || (project.getDataSetList().size() > 0))
            {
                // The close question is asked only when the project has views or datasets; an
                // empty project is loaded into directly. "No" keeps the open project.
                if (!closeProject()) return;
            }

            // Loading project
            project.load(infilename);
        }
    }

    /**
     * Asks for a project file name, adds ".PRO" when the filter rejects it, stores the name on the
     * project and saves. Cancelling the dialog saves nothing.
     */
    public void saveProjectAs()
    {
        String outfilename = new String();
        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();
        filter.addExtension("PRO");
        filter.addExtension("pro");
        filter.setDescription("Project Reference");
        fc.setFileFilter(filter);

        if (0 == fc.showSaveDialog(this))
        {
            CURRENT_DIRECTORY = fc.getSelectedFile();
            outfilename = CURRENT_DIRECTORY.getPath();

            //Checking file extension
            if (!filter.accept(new File(outfilename)))
            {
                outfilename = outfilename + ".PRO";
            }

            //change the project file name
            project.setFileName(outfilename);

            //save project
            project.save();
        }
    }

    /**
     * A file name of "none" marks a project that has never been saved.
     */
    public void saveProject()
    {
        // If project has no file name yet, show file selector to choose file name
        if (project.getFileName().equals("none"))
        {
            this.saveProjectAs();
        }
        // Otherwise, save with original filename
        else
        {
            project.save();
        }
    }

    /**
     * The constructor already builds, sizes and shows the frame.
     */
    public static void main(String[] args)
    {
        OverAllControlFrame f = new OverAllControlFrame();
        f.setVisible(true);
    }

    /**
     * This method is used to open the Format Conversion interface.
     * Format convertion between "pipe" and "NMR"
     * <p>
     * @param e is useless here
     */
    public void formatconversionMI_actionPerformed(ActionEvent e)
    {
        // Opens the separate Pipe2nmr conversion window; it gets neither this frame nor the
        // project.
        Pipe2nmrFrame frame = new Pipe2nmrFrame();
        frame.setVisible(true);
    }

    /**
     * Reached through the window adapter, since the default close operation does nothing.
     */
    public void this_windowClosing(WindowEvent e)
    {
        int answer = -1;

        answer = JOptionPane.showConfirmDialog(null, "Leave the program? \n(Please make sure you have saved all your work.)", "Terminating the Application", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // OK_OPTION and YES_OPTION are both 0, so this branch is the Yes answer. Logs are exported
        // first because System.exit ends the process right away.
        if (answer == JOptionPane.OK_OPTION)
        {
            exportLogs();
            System.exit(0);
        }
    }

    /**
     * Flushes pending records to the current log file, then lets the user pick a new export file.
     */
    public void browB_actionPerformed(ActionEvent e)
    {
        int max = jScrollPane1.getVerticalScrollBar().getMaximum();
        int exten = jScrollPane1.getVerticalScrollBar().getVisibleAmount();

        exportLogs();

        JFileChooser fc = new JFileChooser(CURRENT_DIRECTORY);
        String path = "N/A";

        // Cancelling keeps the current file. Choosing the same path again changes nothing, because
        // its records were just flushed.
        if (0 == fc.showSaveDialog(this))
        {
            CURRENT_DIRECTORY = fc.getSelectedFile();
            path = fc.getSelectedFile().getPath();

            //New log file: export all logs to it
            if (!logFileL.getText().equals(path))
            {
                logFileL.setText(path);
                // Resetting lastLogSave to 0 makes the next export append the whole log history to
                // the newly chosen file.
                lastLogSave = 0;
                
                exportLogs();
            }
        }
    }

    /**
     * Open ProjectManagerFrame for the current project.
     * <p>
     * @param e is useless here
     */
    public void manageprojectMI_actionPerformed(ActionEvent e)
    {
        // Update runs after the window is shown.
        ProjectManagerFrame pmf = new ProjectManagerFrame(project);
        pmf.setVisible(true);
        pmf.update();
    }

    public void synchronizeviewMI_actionPerformed(ActionEvent e)
    {
        // Here update runs before the window is shown.
        SpectrumSynchronizeFrame ssf = new SpectrumSynchronizeFrame(project);
        ssf.update();
        ssf.setVisible(true);
    }

    public void atomsMI_actionPerformed(ActionEvent e)
    {
        // Like the other Analysis and Tools windows below, this one receives the shared project.
        AtomListFrame alf = new AtomListFrame(project);
        alf.setVisible(true);
    }

    public void sequenceMI_actionPerformed(ActionEvent e)
    {
        SequenceFrame sf = new SequenceFrame(project);
        sf.setVisible(true);
        sf.update();
    }

    public void noesMI_actionPerformed(ActionEvent e)
    {
        NOEFrame nf = new NOEFrame(project);
        nf.setVisible(true);
    }

    public void assignmentMI_actionPerformed(ActionEvent e)
    {          
        AssignmentTable at = new AssignmentTable(project);
        at.setVisible(true);
    }

    public void xyz4dMI_actionPerformed(ActionEvent e)
    {
        // The extension windows receive this frame rather than the project.
        XYZ4DOverAllControlFrame oaf = new XYZ4DOverAllControlFrame(this);
        oaf.setVisible(true);
    }

    public void tool1MI_actionPerformed(ActionEvent e)
    {
        AssignmentBatchModificationFrame abmf = new AssignmentBatchModificationFrame(project);
        abmf.setVisible(true);
    }

    public void tool2MI_actionPerformed(ActionEvent e)
    {
        DihedralAngleFormatConversionFrame f = new DihedralAngleFormatConversionFrame(this);
        f.setVisible(true);
    }

    public void tool3MI_actionPerformed(ActionEvent e)
    {
        // Used heap is total memory minus free memory, converted to MiB; for example, a total of
        // 256 MiB with 56 MiB free shows 200.000 MB.
        int mb = 1024*1024;
        double heapSize = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())*1. / mb;
        // maxMemory is the largest heap the JVM will try to use.
        double heapMaxSize = Runtime.getRuntime().maxMemory()*1. / mb;

        String text = "Current size of heap = " + String.format("%.3f",heapSize) + " MB\n";
        text += "Maximum size of heap = " + String.format("%.3f",heapMaxSize) + " MB\n\n";
        text += "The heap cannot grow beyond this size.\n";
        text += "Any attempt will result in an OutOfMemoryException.\n";

        JOptionPane.showMessageDialog(this,text,"Detect JAVA heap size", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Opens the online manual in the default browser
     * @param e
     */
    public void OpenManual(ActionEvent e)
    {

        String url =  "http://docs.example/manual/index.htm";

        // Opening the manual needs both Desktop support and the BROWSE action; each missing one
        // gets its own error dialog and the method returns.
        if (!Desktop.isDesktopSupported())
        {
            JOptionPane.showMessageDialog(null, "Desktop is not supported (fatal)", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        Desktop desktop = Desktop.getDesktop();

        if (!desktop.isSupported(Desktop.Action.BROWSE))
        {
            JOptionPane.showMessageDialog(null, "Your system doesn't support the browse action (fatal)", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try
        {
            // A bad URI or a failed browser launch is reported through ZYErrorHandle.
            URI uri = new URI(url);
            desktop.browse(uri);
        }
        catch (Exception exception)
        {
            ZYErrorHandle.raise(exception);
        }
    }

	/**
	 * use this method for debugging
	 * @param actionEvent
	 */
	public void debugMI_actionPerformed(ActionEvent actionEvent)
	{
		// Prints the number of open spectrum views to standard output, or a notice when there is
		// no project.
		if (project == null)
		{
			System.out.println("porject==null");
		}
		else
		{
			System.out.println(project.getSpectrumViewList().size());
		}
	}

	public void ntocsynoesyMI_actionPerformed(ActionEvent actionEvent)
    {

        // Receives this frame, like the XYZ4D extension window.
        NTocsyNoesyOverAllControlFrame f = new NTocsyNoesyOverAllControlFrame(this);
        f.setVisible(true);
    }
}
