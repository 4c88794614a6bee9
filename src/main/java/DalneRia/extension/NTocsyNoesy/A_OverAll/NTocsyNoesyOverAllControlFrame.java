/*
 * Builds the control window of the NTocsyNoesy extension: a menu bar for project files, spectra
 * and help, and a column of five buttons that start the workflow steps. Each Swing event reaches a
 * public *_actionPerformed method through a small adapter class, and most of these delegate to an
 * NTocsyNoesyparameters object built from the host OverAllControlFrame's project. Steps two to
 * five first call isProjectReady, which checks the three spectrum IDs, three named datasets and
 * the protein sequence. Steps four and five also require result files written by earlier steps in
 * the parameters' file path. Closing the window goes through the same confirmed Quit as the menu.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import DalneRia.OverAllInfo;
import DalneRia.extension.NTocsyNoesy.B_ProjectPreparation.ProjectPreparationFrame;
import DalneRia.extension.NTocsyNoesy.C_SpectralCalibration.SpectralCalibrationCore;
import DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationCore;
import DalneRia.extension.NTocsyNoesy.E_ClusterMapping.ClusterMappingCore;
import DalneRia.extension.NTocsyNoesy.F_BackboneAssignment.BackboneAssignmentCore;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class NTocsyNoesyOverAllControlFrame extends JFrame {
    /**
     * Holds the extension's file name, file path and spectrum IDs; created from the host project
     * in the constructor and replaceable through setParameters.
     */
    private NTocsyNoesyparameters parameters = null;
    /**
     * Host frame, stored as Object and cast back to OverAllControlFrame on each access in
     * getOverAllControlFrame.
     */
    private Object overAllControlFrame = null;

    // constructor
    public NTocsyNoesyOverAllControlFrame(OverAllControlFrame oacf) {
        // initiate the overAllControlFrame object
        overAllControlFrame = oacf;
        // initiate the parameters object
        parameters = new NTocsyNoesyparameters(oacf.getProject());
        // initiate this frame
        try {
            // Components are built before the size is set; an exception here is only printed, and
            // construction still completes with whatever was built.
            jbInit();
            // 350 by 200 pixels at the screen's top-left corner; setSize applies the preferred
            // size directly rather than packing to the components.
            setPreferredSize(new Dimension(350, 200));
            setLocation(0, 0);
            setSize(getPreferredSize());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Ignoring the default close lets this_windowClosing send the window's close button
        // through Quit, so the confirmation dialog can cancel it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.getContentPane().setLayout(borderLayout1);
        this.setJMenuBar(jMenuBar1);
        this.setTitle("NTocsyNoesy Extension");
        this.addWindowListener(new
                               NTocsyNoesyOverAllControlFrame_this_windowAdapter(this));
        jMenu1.setText("NTocsyNoesy Project");
        openMI.setText("Open...");
        openMI.addActionListener(new NTocsyNoesyOverAllControlFrame_openMI_actionAdapter(this));
        saveMI.setText("Save");
        saveMI.addActionListener(new NTocsyNoesyOverAllControlFrame_saveMI_actionAdapter(this));
        saveasMI.setText("Save As...");
        saveasMI.addActionListener(new NTocsyNoesyOverAllControlFrame_saveasMI_actionAdapter(this));
        quitMI.setText("Quit");
        quitMI.addActionListener(new NTocsyNoesyOverAllControlFrame_quitMI_actionAdapter(this));
        jPanel1.setLayout(borderLayout2);
        jPanel2.setLayout(gridLayout1);
        // Zero rows with one column makes the GridLayout stack the step buttons in a single
        // column, one row per button added.
        gridLayout1.setColumns(1);
        gridLayout1.setRows(0);
        step1B.setText("Project Preparation");
        step1B.addActionListener(new NTocsyNoesyOverAllControlFrame_step1B_actionAdapter(this));
        step1B.addMouseListener(new NTocsyNoesyOverAllControlFrame_step1B_mouseAdapter(this));
        step5B.setText("Backbone Assignment");
        step5B.addActionListener(new NTocsyNoesyOverAllControlFrame_step5B_actionAdapter(this));
        step5B.addMouseListener(new NTocsyNoesyOverAllControlFrame_step5B_mouseAdapter(this));
        step4B.setText("Cluster Mapping");
        step4B.addActionListener(new NTocsyNoesyOverAllControlFrame_step4B_actionAdapter(this));
        step4B.addMouseListener(new NTocsyNoesyOverAllControlFrame_step4B_mouseAdapter(this));
        step3B.setText("Cluster identification");
        step3B.addActionListener(new NTocsyNoesyOverAllControlFrame_step3B_actionAdapter(this));
        step3B.addMouseListener(new NTocsyNoesyOverAllControlFrame_step3B_mouseAdapter(this));
        step2B.setText("Spectral Calibration");
        step2B.addActionListener(new NTocsyNoesyOverAllControlFrame_step2B_actionAdapter(this));
        step2B.addMouseListener(new NTocsyNoesyOverAllControlFrame_step2B_mouseAdapter(this));
        jMenu2.setText("Open Spectrum");
        openhsqcMI.setText("HSQC");
        openhsqcMI.addActionListener(new NTocsyNoesyOverAllControlFrame_openhsqcMI_actionAdapter(this));
        opentocsyMI.setText("TOCSY");
        opentocsyMI.addActionListener(new NTocsyNoesyOverAllControlFrame_opentocsyMI_actionAdapter(this));
        opennoesyMI.setText("NOESY");
        opennoesyMI.addActionListener(new NTocsyNoesyOverAllControlFrame_opennoesyMI_actionAdapter(this));
        // The label carries only the extension icon, centred on the white panel.
        xyz4dicon.setText("");
        xyz4dicon.setIcon(NTocsyNoesyicon);
        jPanel1.setBackground(Color.white);
        jMenu3.setText("Help");
        jMenuItem1.setText("Online Manual");
        jMenuItem1.addActionListener(new
                                     NTocsyNoesyOverAllControlFrame_jMenuItem1_actionAdapter(this));
        jMenuBar1.add(jMenu1);
        jMenuBar1.add(jMenu2);
        jMenuBar1.add(jMenu3);
        jMenu1.add(openMI);
        jMenu1.add(saveMI);
        jMenu1.add(saveasMI);
        jMenu1.add(quitMI);
        // Buttons are added to the west panel in step order 1 to 5; this order, not the field
        // declaration order, sets their top-to-bottom position.
        getContentPane().add(jPanel2,  BorderLayout.WEST);
        jPanel2.add(step1B, null);
        jPanel2.add(step2B, null);
        jPanel2.add(step3B, null);
        jPanel2.add(step4B, null);
        jPanel2.add(step5B, null);
        getContentPane().add(jPanel1,  BorderLayout.CENTER);
        jMenu2.add(openhsqcMI);
        jMenu2.add(opentocsyMI);
        jMenu2.add(opennoesyMI);
        jPanel1.add(xyz4dicon, BorderLayout.CENTER);
        jMenu3.add(jMenuItem1);
    }

    public static void main(String[] args) {
        NTocsyNoesyOverAllControlFrame f = new NTocsyNoesyOverAllControlFrame(null);
        f.setVisible(true);
    }

    /**
     * Always asks the host frame, so the result follows any project the host opens or closes.
     */
    public Project getProject() {
        return this.getOverAllControlFrame().getProject();
    }

    /**
     * A file name of "none" marks parameters that have never been written to a file, so the user
     * is sent to Save As to choose one; otherwise parameters save to their current file.
     */
    public void saveProject() {
        if (parameters.getFileName().equals("none")) {
            this.saveProjectAs();
            return;
        }
        parameters.save();
    }

    /**
     * Lets the user choose an .NTN file and saves parameters there; cancelling the dialog returns
     * without saving.
     */
    public void saveProjectAs() {
        String outfilename = new String();
        // get the file of new path
        JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();
        filter.addExtension("NTN");
        filter.addExtension("ntn");
        filter.setDescription("Data file of extension NTocsyNoesy");
        fc.setFileFilter(filter);

        int returnVal = fc.showSaveDialog(OverAllInfo.OVERALLCONTROLFRAME);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The chosen file becomes the shared CURRENT_DIRECTORY, so the next open or save
            // dialog starts there.
            OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
            outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
            // A path the filter rejects gets .NTN appended, e.g. a chosen name results is saved as
            // results.NTN, while a name already ending in .ntn is kept as is.
            if (!filter.accept(new File(outfilename)))
                outfilename += ".NTN";
        } else
            return;

        parameters.save(outfilename);
    }

    /**
     * Loads parameters from a chosen .NTN file. If the host project is not empty it is closed
     * first. Cancelling the file dialog, or a close that the host refuses, leaves everything
     * untouched.
     */
    public void openProject() {
        String infilename = new String();
        // get the file path
        JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        ZYFileFilter filter = new ZYFileFilter();
        filter.addExtension("NTN");
        filter.addExtension("ntn");
        filter.setDescription("Data file of extension NTocsyNoesy");
        fc.setFileFilter(filter);

        // get the file of new path
        int returnVal = fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
            infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
            // close the current project if it holds any spectra or datasets
            if (this.getOverAllControlFrame().getProject().getSpectrumViewList().size() > 0 ||
                this.getOverAllControlFrame().getProject().getDataSetList().size() > 0) {
                if (!this.getOverAllControlFrame().closeProject()) return;
            }
        } else return;

        // Reached only after a file was approved and any needed close succeeded.
        parameters.load(infilename);
    }

    /**
     * Asks for confirmation, then hides the frame, closes the host project and disposes the frame,
     * in that order.
     */
    public void Quit() {
        int answer = -1;
        answer = (JOptionPane.showConfirmDialog(this, "Quit NTocsyNoesy extension?",
                                                "Question", JOptionPane.YES_NO_OPTION,
                                                JOptionPane.QUESTION_MESSAGE));
        // Any answer other than Yes, including closing the dialog, keeps the extension open.
        if (answer != JOptionPane.YES_OPTION) return;

        // close up this frame
        this.setVisible(false);
        this.getOverAllControlFrame().closeProject();
        this.dispose();
    }

    public void openMI_actionPerformed(ActionEvent e) {
        this.openProject();
    }

    public void saveMI_actionPerformed(ActionEvent e) {
        this.saveProject();
    }

    public void saveasMI_actionPerformed(ActionEvent e) {
        this.saveProjectAs();
    }

    public void quitMI_actionPerformed(ActionEvent e) {
        this.Quit();
    }

    public void setParameters(NTocsyNoesyparameters parameters) {
        this.parameters = parameters;
    }

    public NTocsyNoesyparameters getParameters() {
        return this.parameters;
    }

    public OverAllControlFrame getOverAllControlFrame() {
        return (OverAllControlFrame) this.overAllControlFrame;
    }

    /**
     * Path taken by the window's close button, enabled by DO_NOTHING_ON_CLOSE in jbInit; it uses
     * the same confirmation as the Quit menu item.
     */
    public void this_windowClosing(WindowEvent e) {
        this.Quit();
    }

    /**
     * Checks the spectrum IDs, then the three named datasets, then the protein sequence. It warns
     * about only the first problem found and returns false; true lets steps 2 to 5 run.
     */
    public boolean isProjectReady() {
        //testing the Spectrum
        long[] spids = parameters.getSpectrumIDs();
        String spname = null;
        String information = null;
        // A negative ID marks a missing spectrum; indexes 0, 1 and 2 hold HSQC, TOCSY and NOESY.
        // E.g. IDs {4, -1, -1} report only TOCSY, and NOESY is reported on a later call once TOCSY
        // is present.
        if (spids[0] < 0L) {
            // hsqc does not exist
            spname = "HSQC";
        } else if (spids[1] < 0L) {
            // tocsy does not exist
            spname = "TOCSY";
        } else if (spids[2] < 0L) {
            // noesy does not exist
            spname = "NOESY";
        }
        if (spname != null) {
            information = "Spectrum " + spname + " could not be detected. \nPlease redo \"Project Preparation\".";
            information += "\n";
            JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        String dsname = null;
        // Datasets are looked up by fixed names, and a null result counts as absent; the first
        // absent name appears in the warning.
        if (this.getProject().getDataSetByName("NTocsyNoesy_HSQC") == null){
            dsname = "NTocsyNoesy_HSQC";
        } else if (this.getProject().getDataSetByName("NTocsyNoesy_TOCSY") == null){
            dsname = "NTocsyNoesy_TOCSY";
        } else if (this.getProject().getDataSetByName("NTocsyNoesy_NOESY") == null){
            dsname = "NTocsyNoesy_NOESY";
        }
        if (dsname != null) {
            information = "Dataset " + dsname + " could not be detected. \nPlease redo \"Project Preparation\".";
            information += "\n";
            JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Unlike the two warnings above, this dialog is shown without this frame as its parent.
        if (this.getProject().getSequence() == null) {
            information = "Protein Sequence could not be detected. \nPlease redo \"Project Preparation\".";
            information += "\n";
            JOptionPane.showMessageDialog(null, information, "WARNING", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    // 1. project preparation
    public void step1B_actionPerformed(ActionEvent e) {
        // Project preparation skips the readiness check because it is the step that every
        // readiness warning sends the user back to; the frame is refreshed before it is shown.
        ProjectPreparationFrame f = new
                                    ProjectPreparationFrame(this);
        f.refresh();
        f.setVisible(true);
    }

    // 2. spectral calibration
    public void step2B_actionPerformed(ActionEvent e) {
        // Returns quietly because isProjectReady has already shown its warning.
        if (!this.isProjectReady()) return;
        // Each click builds a new core bound to this frame and starts it with active().
        SpectralCalibrationCore scc = new SpectralCalibrationCore(this);
        scc.active();
    }

    // 3. cluster identification
    public void step3B_actionPerformed(ActionEvent e) {
        if (!this.isProjectReady()) return;
        // Same pattern as step 2: the readiness check comes first, then a fresh core is built and
        // activated.
        ClusterIdentificationCore cic = new ClusterIdentificationCore(this);
        cic.active();
    }

    // 4. cluster mapping
    public void step4B_actionPerformed(ActionEvent e) {
        // check and go
        if (!this.isProjectReady()) return;
        // check the file: ClusterList.txt
        String information = null;
        // ClusterList.txt must exist directly inside the parameters' file path, e.g. a path p
        // gives p + separator + ClusterList.txt.
        if (!new File(this.getParameters().getFilePath() + File.separator + "ClusterList.txt").exists()) {
            information = "Cluster information could not be detected. \nFile: ClusterList.txt could not be found.\nPlease redo \"Spinsystem Identification\".";
            information += "\n";
            JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
            return;
        }
        ClusterMappingCore cmc = new ClusterMappingCore(this);
        cmc.active();
    }

    // 5. backbone assignment
    public void step5B_actionPerformed(ActionEvent e) {
        if (!this.isProjectReady()) return;
        // check the file: ClusterList.txt
        String information = null;
        // Backbone assignment needs both earlier outputs. The cluster list is checked before the
        // mapping result, so when both files are absent only the missing ClusterList.txt is
        // reported.
        if (!new File(this.getParameters().getFilePath() + File.separator + "ClusterList.txt").exists()) {
            information = "Cluster information could not be detected. \nFile: ClusterList.txt could not be found.\nPlease redo \"Spinsystem Identification\".";
            information += "\n";
            JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (!new File(this.getParameters().getFilePath() + File.separator + "ClusterMappingResult.txt").exists()) {
            information = "ClusterMapping result could not be detected. \nFile: ClusterMappingResult.txt could not be found.\nPlease redo \"Cluster Mapping\".";
            information += "\n";
            JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
            return;
        }
        BackboneAssignmentCore bac = new BackboneAssignmentCore(this);
        bac.active();
    }

    public void openhsqcMI_actionPerformed(ActionEvent e) {
        // getHSQC(true) may return null, in which case nothing is shown; otherwise the returned
        // view is made visible.
        SpectrumView sv = this.getParameters().getHSQC(true);
        if (sv != null) sv.setVisible(true);
    }

    public void opentocsyMI_actionPerformed(ActionEvent e) {
        // Same pattern for TOCSY: a null view shows nothing.
        SpectrumView sv = this.getParameters().getTOCSY(true);
        if (sv != null) sv.setVisible(true);
    }

    public void opennoesyMI_actionPerformed(ActionEvent e) {
        // Same pattern for NOESY: a null view shows nothing.
        SpectrumView sv = this.getParameters().getNOESY(true);
        if (sv != null) sv.setVisible(true);
    }

    /**
     * Opens the online manual in the system browser. It first checks that desktop integration and
     * its BROWSE action exist, and shows an error dialog when either is missing.
     */
    public void jMenuItem1_actionPerformed(ActionEvent actionEvent) {
        String url = "http://docs.example/Software&Scripts/NTocsyNoesy/index.htm";
            // Do we have desktop support?
        if (!Desktop.isDesktopSupported()) {
                JOptionPane.showMessageDialog(null, "Desktop is not supported (fatal)", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Do we have the particular action
        Desktop desktop = Desktop.getDesktop();
        if (!desktop.isSupported(Desktop.Action.BROWSE)) {
              JOptionPane.showMessageDialog(null, "Your system doesn't support the browse action (fatal)", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
        }
        // A malformed address or a failed browser launch is passed to ZYErrorHandle.raise instead
        // of escaping the event handler.
        try {
            URI uri = new URI(url);
            desktop.browse(uri);
        } catch (Exception exception) {
            ZYErrorHandle.raise(exception);
        }
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenuItem openMI = new JMenuItem();
    JMenuItem saveMI = new JMenuItem();
    JMenuItem saveasMI = new JMenuItem();
    JMenuItem quitMI = new JMenuItem();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    GridLayout gridLayout1 = new GridLayout();
    JButton step1B = new JButton();
    JButton step5B = new JButton();
    JButton step4B = new JButton();
    JButton step3B = new JButton();
    JButton step2B = new JButton();
    JMenu jMenu2 = new JMenu();
    JMenuItem openhsqcMI = new JMenuItem();
    JMenuItem opentocsyMI = new JMenuItem();
    JMenuItem opennoesyMI = new JMenuItem();
    /**
     * Class-level icon, loaded once when the class loads, from NTocsyNoesy.png among this class's
     * package resources.
     */
    public static final ImageIcon NTocsyNoesyicon = new ImageIcon(
            NTocsyNoesyOverAllControlFrame.class.getResource("NTocsyNoesy.png"));
    JLabel xyz4dicon = new JLabel();
    JMenu jMenu3 = new JMenu();
    JMenuItem jMenuItem1 = new JMenuItem();
}
