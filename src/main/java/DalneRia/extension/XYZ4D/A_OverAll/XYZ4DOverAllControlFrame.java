/*
 * Builds the XYZ4D extension's main window: a column of seven step buttons, a project menu, an
 * "Open Spectrum" menu and a help menu, each wired through small adapter listeners back to handler
 * methods of this frame. The XYZ4D parameters are created from the host frame's project, and they
 * carry saving, loading and spectrum lookup. The save and open file choosers share the host's
 * CURRENT_DIRECTORY and update it. Each step after the first checks isProjectReady, then checks
 * that the text files written by earlier steps exist under the parameters' file path, and only
 * then builds that step's core object with this frame and calls active(). Quitting asks for
 * confirmation, hides the window, closes the host project and disposes the frame.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import DalneRia.OverAllInfo;
import DalneRia.extension.XYZ4D.B_ProjectPreparation.ProjectPreparationFrame;
import DalneRia.extension.XYZ4D.C_SpectralCalibration.SpectralCalibrationCore;
import DalneRia.extension.XYZ4D.D_ClusterIdentification.ClusterIdentificationCore;
import DalneRia.extension.XYZ4D.E_CCH_NOEInspection.CCH_NOEInspectionCore;
import DalneRia.extension.XYZ4D.F_SpinsystemIdentification.SpinsystemIdentificationCore;
import DalneRia.extension.XYZ4D.G_ClusterMapping.ClusterMappingCore;
import DalneRia.extension.XYZ4D.H_BackboneAssignment.BackboneAssignmentCore;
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
import java.awt.Toolkit;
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

/**
 * Top-level window of the extension; every step core, the preparation frame and each listener
 * adapter receive this instance as their owner.
 */
public class XYZ4DOverAllControlFrame extends JFrame {
	//-------------------------------------------------------------------------------------------
	private XYZ4Dparameters parameters = null;
	/**
	 * Kept as a plain Object and cast back on each call to getOverAllControlFrame, so anything
	 * stored here other than an OverAllControlFrame or null fails at that cast.
	 */
	private Object overAllControlFrame = null;

	/**
	 * Icons are loaded from resources beside this class once, when the class is initialised; only
	 * XYZ4Dicon is placed on this frame.
	 */
	public static final ImageIcon XYZ4Dicon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("XYZ4D.jpg"));

	public static final ImageIcon RUNicon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("run.png"));

	public static final ImageIcon MODULE1icon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("module_1.jpg"));

	public static final ImageIcon MODULE2icon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("module_2.jpg"));

	public static final ImageIcon MODULE3icon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("module_3.jpg"));

	public static final ImageIcon MODULE4icon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("module_4.jpg"));

	public static final ImageIcon MODULE5icon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("module_5.jpg"));

	public static final ImageIcon MODULE6icon = new ImageIcon(
			XYZ4DOverAllControlFrame.class.getResource("module_6.jpg"));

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
	/**
	 * Configured in jbInit with one column and zero rows, so each added button takes a new
	 * full-width row.
	 */
	GridLayout gridLayout1 = new GridLayout();
	/**
	 * Declared out of step order; the order of the add calls in jbInit decides the order on
	 * screen.
	 */
	JButton step1B = new JButton();
	JButton step7B = new JButton();
	JButton step6B = new JButton();
	JButton step5B = new JButton();
	JButton step4B = new JButton();
	JButton step3B = new JButton();

	JButton step2B = new JButton();
	JMenu jMenu2 = new JMenu();
	JMenuItem openhsqcMI = new JMenuItem();
	JMenuItem openhncaMI = new JMenuItem();
	JMenuItem openhncocaMI = new JMenuItem();
	JMenuItem opencchMI = new JMenuItem();
	JMenuItem opennoeMI = new JMenuItem();
	JLabel xyz4dicon = new JLabel();
	JMenu jMenu3 = new JMenu();
	JMenuItem jMenuItem1 = new JMenuItem();

	
	//-------------------------------------------------------------------------------------------
	public XYZ4DOverAllControlFrame(OverAllControlFrame oacf) {
		super();
		this.overAllControlFrame = oacf;
		// The host frame's project seeds the parameters, so the host must already have a project
		// when this frame is built.
		this.parameters = new XYZ4Dparameters(oacf.getProject());
		
		// Any exception during layout is only printed, and the constructor still returns a frame
		// that may be partly set up.
		try{
			jbInit();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Fixed 400x300 window at the top-left corner of the screen; setSize reuses the
			// preferred size set just before.
			setPreferredSize(new Dimension(400,300));
			setLocation(0,0);
			setSize(getPreferredSize());
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception{
		
		// Closing the window does nothing by itself, so the window listener can route to Quit,
		// where the user may still cancel.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(borderLayout1);
		setJMenuBar(jMenuBar1);
		setTitle("XYZ4D Extension");
		
		this.addWindowListener(new XYZ4DOverAllControlFrame_this_windowAdapter(this));
		jMenu1.setText("XYZ4D Project");
		openMI.setText("Open...");
		openMI.addActionListener(new XYZ4DOverAllControlFrame_openMI_actionAdapter(this));
		saveMI.setText("Save");
		saveMI.addActionListener(new XYZ4DOverAllControlFrame_saveMI_actionAdapter(this));
		saveasMI.setText("Save As...");
		saveasMI.addActionListener(new XYZ4DOverAllControlFrame_saveasMI_actionAdapter(this));
		quitMI.setText("Quit");
		quitMI.addActionListener(new XYZ4DOverAllControlFrame_quitMI_actionAdapter(this));
		jPanel1.setLayout(borderLayout2);
		jPanel2.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		// Zero rows lets GridLayout add as many rows as there are components, here one per step
		// button.
		gridLayout1.setRows(0);
		step1B.setText("Project Preparation");
		step1B.addActionListener(new XYZ4DOverAllControlFrame_step1B_actionAdapter(this));
		step1B.addMouseListener(new XYZ4DOverAllControlFrame_step1B_mouseAdapter(this));
		step7B.setText("Backbone Assignment");
		step7B.addActionListener(new XYZ4DOverAllControlFrame_step7B_actionAdapter(this));
		step7B.addMouseListener(new XYZ4DOverAllControlFrame_step7B_mouseAdapter(this));
		step6B.setText("Cluster Mapping");
		step6B.addActionListener(new XYZ4DOverAllControlFrame_step6B_actionAdapter(this));
		step6B.addMouseListener(new XYZ4DOverAllControlFrame_step6B_mouseAdapter(this));
		step5B.setText("Spin-system Identification");
		step5B.addActionListener(new XYZ4DOverAllControlFrame_step5B_actionAdapter(this));
		step5B.addMouseListener(new XYZ4DOverAllControlFrame_step5B_mouseAdapter(this));
		step4B.setText("CCH & 4DNOE Inspection");
		step4B.addActionListener(new XYZ4DOverAllControlFrame_step4B_actionAdapter(this));
		step4B.addMouseListener(new XYZ4DOverAllControlFrame_step4B_mouseAdapter(this));
		
		step3B.setText("Cluster identification");
		step3B.addActionListener(new XYZ4DOverAllControlFrame_step3B_actionAdapter(this));
		step3B.addMouseListener(new XYZ4DOverAllControlFrame_step3B_mouseAdapter(this));
		step2B.setText("Spectral Calibration");
		step2B.addActionListener(new XYZ4DOverAllControlFrame_step2B_actionAdapter(this));
		step2B.addMouseListener(new XYZ4DOverAllControlFrame_step2B_mouseAdapter(this));
		
		jMenu2.setText("Open Spectrum");
		openhsqcMI.setText("HSQC");
		openhsqcMI.addActionListener(new XYZ4DOverAllControlFrame_openhsqcMI_actionAdapter(this));
		openhncaMI.setText("HNCA");
		openhncaMI.addActionListener(new XYZ4DOverAllControlFrame_openhncaMI_actionAdapter(this));
		openhncocaMI.setText("HNCOCA");
		openhncocaMI.addActionListener(new XYZ4DOverAllControlFrame_openhncocaMI_actionAdapter(this));
		
		opencchMI.setText("CCH");
		opencchMI.addActionListener(new XYZ4DOverAllControlFrame_opencchMI_actionAdapter(this));
		opennoeMI.setText("4D-NOE");
		opennoeMI.addActionListener(new XYZ4DOverAllControlFrame_opennoeMI_actionAdapter(this));
		
		xyz4dicon.setText("");
		xyz4dicon.setIcon(XYZ4Dicon);
		jPanel1.setBackground(Color.white);
		jMenu3.setText("Help");
		jMenuItem1.setText("Online Manual");
		jMenuItem1.addActionListener(new XYZ4DOverAllControlFrame_jMenuItem1_actionAdapter(this));
		jMenuBar1.add(jMenu1);
		jMenuBar1.add(jMenu2);
		jMenuBar1.add(jMenu3);
		jMenu1.add(openMI);
		jMenu1.add(saveMI);
		jMenu1.add(saveasMI);

		jMenu1.add(quitMI);
		// Step buttons sit on the west edge while the white logo panel fills the remaining centre.
		this.getContentPane().add(jPanel2, BorderLayout.WEST);
		// Added top to bottom as steps 1 to 7, matching the order in which later steps require
		// earlier results.
		jPanel2.add(step1B);
		jPanel2.add(step2B);
		jPanel2.add(step3B);
		jPanel2.add(step4B);
		jPanel2.add(step5B);
		jPanel2.add(step6B);
		jPanel2.add(step7B);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);

		jMenu2.add(openhsqcMI);
		jMenu2.add(openhncaMI);
		jMenu2.add(openhncocaMI);
		jMenu2.add(opencchMI);
		jMenu2.add(opennoeMI);
		jPanel1.add(xyz4dicon, BorderLayout.CENTER);
		
		jMenu3.add(jMenuItem1);
	}
	
	public static void main(String[] args){
		XYZ4DOverAllControlFrame f = new XYZ4DOverAllControlFrame(null);
		f.setVisible(true);
	}
	
    /**
     * Reads the project through the host frame on every call, so a host project replaced by
     * closeProject is seen at once.
     */
    public Project getProject(){
        return getOverAllControlFrame().getProject();
    }
	
    public void saveProject(){
		// A project that has never been saved falls through to the Save As dialog instead of
		// writing a file.
		if( parameters.getFileName().equals("none") ){
			saveProjectAs();
			return;
		}
		
		parameters.save();
	}
    
	/**
	 * Lets the user pick a target with a filter for XYZ and xyz extensions; the dialog is parented
	 * to the global host frame.
	 */
	public void saveProjectAs(){
		String outfilename = new String();

		JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("XYZ");
		filter.addExtension("xyz");
		filter.setDescription("Data file of extension XYZ4D");
		fc.setFileFilter(filter);

		int returnVal = fc.showSaveDialog(OverAllInfo.OVERALLCONTROLFRAME);
		if ( returnVal == JFileChooser.APPROVE_OPTION) {
			// The chosen file itself becomes the shared CURRENT_DIRECTORY, so the next chooser
			// opens at that location.
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
			File f = new File(outfilename);
			// When the filter rejects the chosen path, ".XYZ" is appended, so a rejected "run1" is
			// saved as "run1.XYZ"; an accepted name is kept as typed.
			if(! filter.accept(f))
				outfilename += ".XYZ";
			
		}else{
			// Cancelling or closing the dialog leaves the parameters unsaved and unchanged.
			return;
		}
		parameters.save(outfilename);	
	}

    /**
     * Unlike saving, no extension is appended, so the exact selected path is handed to load.
     */
    public void openProject(){
		String infilename = new String();
		JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY );
		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("XYZ");
		filter.addExtension("xyz");
		filter.setDescription("Data file of extension XYZ4D");
		fc.setFileFilter(filter);
		int returnVal = fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME);
		if ( returnVal == JFileChooser.APPROVE_OPTION) {
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
	
			//clear All
			if( getOverAllControlFrame().getProject().getSpectrumViewList().size()>0 ||
				getOverAllControlFrame().getProject().getDataSetList().size()>0  )
			{
				// If the host's closeProject reports false, the open is abandoned before anything
				// is loaded.
				if (!getOverAllControlFrame().closeProject()) return;
			}
		} else {
			return;
		}
		
		
		// Reached only after the user approved a file and the host project was empty or closed
		// successfully.
		parameters.load(infilename);
		
		return;

	}

    //---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
    public void Quit(){
		int answer = -1 ;
		answer = JOptionPane.showConfirmDialog( this, "Quit XYZ4D extension?",
				"Question", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE );

		// Any answer other than Yes, including closing the dialog, keeps the extension open.
		if ( answer != JOptionPane.YES_OPTION )
			return;

		// Hides the window first, then closes the host project, then disposes; disposal follows
		// whatever closeProject returns.
		this.setVisible(false);
		
		//remove XYZ4D spectrumView
		getOverAllControlFrame().closeProject();

		this.dispose();
	}

	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	public void openMI_actionPerformed(ActionEvent e){
		openProject();
	}

	public void saveMI_actionPerformed(ActionEvent e){
		saveProject();
	}

	public void saveasMI_actionPerformed(ActionEvent e){
		saveProjectAs();
	}

	//------------------------------------------------------------------------
	public void quitMI_actionPerformed(ActionEvent e){
		Quit();
	}
	//------------------------------------------------------------------------

	public void setParameters(XYZ4Dparameters p){
		this.parameters = p;
	}
	public XYZ4Dparameters getParameters(){
		return this.parameters;
	}

	public OverAllControlFrame getOverAllControlFrame(){
		return (OverAllControlFrame)this.overAllControlFrame;
	}

	//---------------------------------------------------------------------------
	public void this_windowClosing(WindowEvent e) {
		Quit();
	}

	//---------------------------------------------------------------------------
	public boolean isProjectReady(){
		// A negative ID marks a spectrum that was not found, and the array needs at least five
		// entries. For IDs {3, -1, 7, -1, -1}, only "HNCA" is reported, even though later entries
		// are also missing.
		long[] spids = parameters.getSpectrumIDs();	
		String spname = null;
		if(spids[0]<0)
			spname = "HSQC";
		else if(spids[1]<0)
			spname = "HNCA";
		else if(spids[3]<0)
			spname = "CCH";
		else if(spids[4]<0)
			spname = "4DNOE";
		
		if(spname != null){
			String information = "Spectrum "+spname+" could not be detected. \nPlease redo \"Project Preparation\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		// Datasets are found by their fixed names in the host project; as with spectra, only the
		// first missing name appears in the warning.
		String dsname = null;
		if( getProject().getDataSetByName("XYZ4D_HSQC") ==null)
			dsname="XYZ4D_HSQC";
		else if( getProject().getDataSetByName("XYZ4D_HNCA") ==null)
			dsname="XYZ4D_HNCA";
		else if( getProject().getDataSetByName("XYZ4D_CCH") ==null)
			dsname="XYZ4D_CCH";
		else if( getProject().getDataSetByName("XYZ4D_4DNOE") ==null)
			dsname="XYZ4D_4DNOE";

		if(dsname != null){
			String information = "Dataset "+dsname+" could not be detected. \nPlease redo \"Project Preparation\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		if( getProject().getSequence() ==null){
			String information = "Protein Sequence could not be detected. \nPlease redo \"Project Preparation\".";
			information += "\n";
			// With a null parent this warning is centred on the screen rather than over this
			// frame.
			JOptionPane.showMessageDialog(null, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		return true;
	}
	
	//---------------- XYZ4D Project Preparation  ------------------
	public void step1B_actionPerformed(ActionEvent e) {
		// Runs without the readiness check, since the warnings of the other steps send the user
		// back to this step.
		ProjectPreparationFrame f = new ProjectPreparationFrame(this);

		// The preparation frame is refreshed before it is shown, so it opens with the current
		// project state.
		f.refresh();
		f.setVisible(true);
	}

	//---------------- XYZ4D Spectral Calibration  ------------------
	public void step2B_actionPerformed(ActionEvent e) {
		// The readiness check gates the step: a failed check shows its warning and no core object
		// is created.
		if(! isProjectReady())
			return;
		
		SpectralCalibrationCore scc = new SpectralCalibrationCore(this);
		scc.active();
	}

    //---------------- XYZ4D Cluster Identification  ------------------
	public void step3B_actionPerformed(ActionEvent e) {
		// Uses the same readiness gate as Spectral Calibration before the core is built and
		// activated.
		if(! isProjectReady())
			return;
		
		ClusterIdentificationCore cic = new ClusterIdentificationCore(this);
		cic.active();
	}

	//---------------- XYZ4D CCH & NOE Inspection  ------------------
	public void step4B_actionPerformed(ActionEvent e) {
		// warnings only; the inspection is opened regardless
		isProjectReady();

		// A missing ClusterList.txt also only warns, and the inspection core is still built and
		// activated below.
		File f=new File(getParameters().getFilePath()+File.separator+"ClusterList.txt");
		if(! f.exists() ){
			String information = "Cluster information could not be detected. \nFile: ClusterList.txt could not be found.\nPlease redo \"Cluster Identification\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
		}

		CCH_NOEInspectionCore cnic = new CCH_NOEInspectionCore(this);
		cnic.active();
	}


	//---------------- XYZ4D Spinsystem Identification  ------------------
	public void step5B_actionPerformed(ActionEvent e) {
		// Requires readiness and then both ClusterList.txt and Cluster_NOEPeak_List.txt in the
		// parameters' file path; the first missing one is reported and the step is not opened.
		if(! isProjectReady())
			return;

		if(! (new File(getParameters().getFilePath()+File.separator+"ClusterList.txt")).exists() ){
			String information = "Cluster information could not be detected. \nFile: ClusterList.txt could not be found.\nPlease redo \"Cluster Identification\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}

		if(! (new File(getParameters().getFilePath()+File.separator+"Cluster_NOEPeak_List.txt")).exists() ){
			String information = "Cluster-NOE list could not be detected. \nFile: Cluster_NOEPeak_List.txt could not be found.\nPlease redo \"CCH & NOE Inspection\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}

		SpinsystemIdentificationCore sic = new SpinsystemIdentificationCore(this);
		sic.active();
	}


	//---------------- XYZ4D Cluster Mapping  ------------------
	public void step6B_actionPerformed(ActionEvent e) {
		if(! isProjectReady())
			return;

		// Checks the NOE list, then the cluster list, then the spin-system list, returning at the
		// first missing file so at most one warning is shown.
		if(! (new File(getParameters().getFilePath()+File.separator+"Cluster_NOEPeak_List.txt")).exists() ){
			String information = "Cluster-NOE list could not be detected. \nFile: Cluster_NOEPeak_List.txt could not be found.\nPlease redo \"CCH & NOE Inspection\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}

		if(! (new File(getParameters().getFilePath()+File.separator+"ClusterList.txt")).exists() ){
			String information = "Cluster information could not be detected. \nFile: ClusterList.txt could not be found.\nPlease redo \"Spinsystem Identification\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}

		if(! (new File(getParameters().getFilePath()+File.separator+"SpinSystemList.txt")).exists() ){
			String information = "SpinSystem information could not be detected. \nFile: SpinSystemList.txt could not be found.\nPlease redo \"Spinsystem Identification\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}

		ClusterMappingCore cmc = new ClusterMappingCore(this);
		cmc.active();
	}


	//---------------- XYZ4D Backbone Assignment  ------------------
	public void step7B_actionPerformed(ActionEvent e) {
		// Requires every earlier result file, the same three that Cluster Mapping checks plus
		// ClusterMappingResult.txt, all in the parameters' file path.
		if(! isProjectReady())
			return;

		if(! (new File(getParameters().getFilePath()+File.separator+"Cluster_NOEPeak_List.txt")).exists() ){
			String information = "Cluster-NOE list could not be detected. \nFile: Cluster_NOEPeak_List.txt could not be found.\nPlease redo \"CCH & NOE Inspection\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}

		if(! (new File(getParameters().getFilePath()+File.separator+"ClusterList.txt")).exists() ){
			String information = "Cluster information could not be detected. \nFile: ClusterList.txt could not be found.\nPlease redo \"Spinsystem Identification\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}

		if(! (new File(getParameters().getFilePath()+File.separator+"SpinSystemList.txt")).exists() ){
			String information = "SpinSystem information could not be detected. \nFile: SpinSystemList.txt could not be found.\nPlease redo \"Spinsystem Identification\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		if(! (new File(getParameters().getFilePath()+File.separator+"ClusterMappingResult.txt")).exists() ){
			String information = "ClusterMapping result could not be detected. \nFile: ClusterMappingResult.txt could not be found.\nPlease redo \"Cluster Mapping\".";
			information += "\n";
			javax.swing.JOptionPane.showMessageDialog(this, information, "WARNING", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		BackboneAssignmentCore bac = new BackboneAssignmentCore(this);
		bac.active();
	}
	
	//---------------- Open/Display Spectrum  ------------------
	public void openhsqcMI_actionPerformed(ActionEvent e) {
		// The parameters return a null view when the spectrum is not available, in which case the
		// menu item shows nothing.
		SpectrumView sv = parameters.getHSQC(true);
		if(sv!=null)
			sv.setVisible(true);
	}


	public void openhncaMI_actionPerformed(ActionEvent e) {
		SpectrumView sv = parameters.getHNCA(true);
		if(sv!=null)
			sv.setVisible(true);
	}

	public void openhncocaMI_actionPerformed(ActionEvent e) {
		SpectrumView sv = parameters.getHNCOCA(true);
		if(sv!=null)
			sv.setVisible(true);
	}
	
	public void opencchMI_actionPerformed(ActionEvent e) {
		SpectrumView sv = parameters.getCCH(true);
		if(sv!=null)
			sv.setVisible(true);		
	}

	public void opennoeMI_actionPerformed(ActionEvent e) {
		SpectrumView sv = parameters.get4DNOE(true);
		if(sv!=null)
			sv.setVisible(true);		
	}

	/**
	 * Opens the online manual in the system browser. It first checks Desktop support and then the
	 * BROWSE action, and shows a fatal error dialog and returns if either is missing.
	 */
	public void jMenuItem1_actionPerformed(ActionEvent actionEvent) {
		String url = "http://nmr-lab.example/Software&Scripts/XYZ4D/index.htm";  
        if( !Desktop.isDesktopSupported() ){  
            JOptionPane.showMessageDialog(null,"Desktop is not supported (fatal)","ERROR",JOptionPane.ERROR_MESSAGE);  
            return;  
        }  

        Desktop desktop = Desktop.getDesktop();  
        if( !desktop.isSupported( Desktop.Action.BROWSE ) ){  
            JOptionPane.showMessageDialog(null,"Your system doesn't support the browse action (fatal)","ERROR",JOptionPane.ERROR_MESSAGE);  
            return;  
        }  

        try {  
            URI uri = new URI( url );  
            desktop.browse(uri);
        } 
        catch (Exception exception) { 
        	  // A malformed address or a failed browser launch is passed to the shared error
        	  // handler rather than thrown.
        	  ZYErrorHandle.raise(exception);  
        }  
	}
}
