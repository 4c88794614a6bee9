/*
 * Each window here pairs one NMR spectrum with its view. It loads the spectrum from an NMRPipe,
 * NMR or Sparky file, can ask the user to relocate a missing file, and extracts the 2D plane to
 * plot. It also restores or copies display settings and moves the view to given ppm positions. The
 * frame's SpectrumParameters, shared with its control panel and settings frame, holds the loaded
 * spectrum, the plot data and the contour levels. The frame registers with its Project, which
 * tracks the selected view, the log and movement synchronization across views.
 */
package DalneRia.spectrumInterface;

import DalneRia.OverAllInfo;
import DalneRia.dataHandle.PlotData;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.dataHandle.nmr.NMRSpectrum;
import DalneRia.dataHandle.nmrpipe.NMRpipeSpectrum;
import DalneRia.dataHandle.sparky.SparkySpectrum;
import DalneRia.overallControl.LogRecord;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.overallControl.Project;
import DalneRia.overallControl.ViewParameters;
import DalneRia.spectrumInterface.viewpanel.DalneRiaKeyAdapter;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * It holds single spectrum as a pair - spectrum and its view.
 *
 */
public class SpectrumView extends JFrame {
	BorderLayout borderLayout1 = new BorderLayout();

	//Identifier for a view.
	private long ID = -1;
	/**
	 * Replaced in the constructor by "View#" plus the ID. autoName and setName later overwrite it,
	 * and setName also copies it into the title.
	 */
	private String name = "none";
	private String fileName = "none";

	//Holds all of the parameters in this view.
	private SpectrumParameters spectrumparameters = null;
	private SpectrumControlPanel spectrumcontrolpanel = null;
	private SpectrumSettingFrame spectrumsettingframe = null;
	//Project this view belongs to.
	public Project project = null;

	/**
	 * The ID is the creation time in milliseconds. If jbInit throws, the exception is only printed
	 * and the frame is still made visible.
	 */
	public SpectrumView() {
		ID = System.currentTimeMillis();
		name = "View#"+ID;
		try {
			jbInit();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		this.setVisible(true);
	}

	/**
	 * Init the class.
	 */
	private void jbInit() throws Exception {
		this.setFocusable(true);
		this.setFocusCycleRoot(true);
		// The parameters are created before the control panel and settings frame, and all three
		// are given this view.
		spectrumparameters = new SpectrumParameters(this);
		spectrumcontrolpanel = new SpectrumControlPanel(this);
		spectrumsettingframe = new SpectrumSettingFrame(this);
		
		// to intialize the frame. Center it on the screen.
		Dimension defaultSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The main frame takes half the screen in each direction and is centered. For example, a
		// 1920x1080 screen gives a 960x540 frame at (480,270).
		Dimension sz = new Dimension(defaultSize.width/2, defaultSize.height/2);	
		this.setLocation((defaultSize.width-sz.width)/2, (defaultSize.height-sz.height)/2);
		this.setSize(sz);
		
		SpectrumSettingFrame fr = spectrumsettingframe;
		Dimension frameSize = fr.getPreferredSize();		
		// The settings frame keeps its preferred size, clamped to the screen, and is centered the
		// same way.
		if (frameSize.height > defaultSize.height) 
			frameSize.height = defaultSize.height;		
		if (frameSize.width > defaultSize.width) 
			frameSize.width = defaultSize.width;
		fr.setLocation((defaultSize.width-frameSize.width)/2, (defaultSize.height-frameSize.height)/2);		
		fr.setSize(frameSize);

		this.setLayout(borderLayout1);
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				SpectrumView.this.this_windowClosing(e);
			}
			public void windowActivated(WindowEvent e) {
				SpectrumView.this.this_windowActivated(e);
			}
		});
		this.addKeyListener(new DalneRiaKeyAdapter(this));

		this.add(spectrumcontrolpanel, BorderLayout.CENTER);
		this.setTitle(name);
		// 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so closing is done only through
		// this_windowClosing. That method also unregisters the view from its project.
		this.setDefaultCloseOperation(0);
	}

	

	/**
	 * To clean up all GUI space before dispose.
	 */
	public void dispose() {
		// The settings frame is a separate window, so it has to be disposed of here as well or it
		// would stay open.
		super.dispose();
		if (this.getSpectrumsettingframe() != null)
			this.getSpectrumsettingframe().dispose();
	}

	/**
	 * It reads in spectrum and shows it on the view.
	 */
	public void assign(String filename, String filetype) {
		try {
			SpectrumParameters par = this.getSpectrumparameters();
			par.setSpectrumFileFormat(filetype);
			par.setSpectrumFileName(filename);
			loadSpectrum();
			Spectrum spectrum = par.getSpectrum();
			// A null spectrum means loadSpectrum found nothing usable: the user declined to
			// relocate a missing file, or the format string was not recognised. In that case
			// nothing is drawn and nothing is logged.
			if (spectrum == null) return;
			PlotData pd = null;
			if (spectrum.getDimensionCount() == 2) pd = spectrum.extractData();
			// 3D and 4D spectra start on the plane at the upper limit of Z, and of A for 4D. Other
			// dimension counts leave the plot data null.
			if (spectrum.getDimensionCount() == 3) pd = spectrum.extractData(spectrum.getDimZ().getUpLimit());
			if (spectrum.getDimensionCount() == 4) pd = spectrum.extractData(spectrum.getDimZ().getUpLimit(), spectrum.getDimA().getUpLimit());

			par.setPlotData(pd, false);
			float lvl = par.getSpectrum().getDisplaylevel();
			// A positive display level stored in the spectrum becomes the positive contour level,
			// and the levels are synchronized. Zero or negative falls back to autoLevel.
			if( lvl > 0 ) { par.setLevel_pos(lvl); par.SynchronizeLevels(); }
			else par.autoLevel();
			par.setRepaint(true);

			SpectrumControlPanel scp = this.getSpectrumcontrolpanel();
			scp.getViewSpectrumPanel();
			SpectrumOperations.drawFullSpectrum(this);
			scp.refresh();
			this.getSpectrumsettingframe().refresh();
		} catch (Exception exception) {
			// The early return means the load is logged only when every step succeeded.
			ZYErrorHandle.raise(exception);
			return;
		}

		//Write log.
		this.getProject().addLog(new LogRecord("Load "+ filetype + " Spectrum: " + filename, 1));
	}

	/**
	 * Read in Spectrum give up exceptions.
	 * It checks the existence and file type of the spectrum file.
	 * @exception Exception
	 */
	public void loadSpectrum() throws Exception {
		SpectrumParameters par = this.getSpectrumparameters();
		// The spectrum is cleared first, so every early return below leaves it null for the caller
		// to check.
		par.setSpectrum(null);
		String type = par.getSpectrumFileFormat();
		String filename = par.getSpectrumFileName();
		

		File f = new File(filename);		
		if (f.exists() == false) { //ie. can not find spectrum in orig location.
			int answer = JOptionPane.NO_OPTION;
			// The dialog defaults to NO_OPTION. Any answer but Yes, including closing the dialog,
			// abandons the load.
			answer =  JOptionPane.showConfirmDialog(
				null,
				"The Spectrum file: \n    "
				+ filename
				+ "\ncannot be found.\nWould you like to relocate this file?",
				"File no found.",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);

			if (answer != JOptionPane.YES_OPTION)
				return;

			JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
			fc.setDialogTitle("Search File : " + filename);
			int result = fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME );

			if (result != JFileChooser.APPROVE_OPTION)
				return;
			
			// The chosen file is kept in the shared CURRENT_DIRECTORY, which the next chooser
			// starts from. The new path also replaces the stored file name, so the spectrum below
			// reads the relocated file.
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			filename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();  						
			par.setSpectrumFileName(filename);
		}
				
		// The format match is exact: only the spellings listed are accepted. Any other string
		// leaves the spectrum null with no error.
		if (type.equals("nmrpipe") || type.equals("NMRPipe") || type.equals("NMRPIPE")) {
			Spectrum spectrum = new NMRpipeSpectrum();
			spectrum.setFilename(par.getSpectrumFileName());
			spectrum.updateParameters();
			par.setSpectrum(spectrum);			
		} else if (type.equals("NMR") || type.equals("nmr")) {
				Spectrum spectrum = new NMRSpectrum();
				spectrum.setFilename(par.getSpectrumFileName());
				spectrum.updateParameters();
				par.setSpectrum(spectrum);						
		} else if (type.equals("sparky") || type.equals("Sparky") || type.equals("SPARKY")) {
				Spectrum spectrum = new SparkySpectrum();
				spectrum.setFilename(par.getSpectrumFileName());
				spectrum.updateParameters();
				par.setSpectrum(spectrum);
		}

	} 

	/**
	* To display a spectrum based on the vp (view parameter).
	*/
	public void display(ViewParameters vp) {
		try {
			SpectrumParameters par = this.getSpectrumparameters();
			// Nothing is applied when no spectrum is loaded.
			if (par.getSpectrum() == null) return;
			//display option
			par.setSpectrumWidth(   vp.getSpectrumWidth() );
			par.setSpectrumHeight(  vp.getSpectrumHeight() );
			par.setImageLocationX(  vp.getImageLocationX() );
			par.setImageLocationY(  vp.getImageLocationY() );
	        
			//positive
			par.setShowPositive(vp.isShowPositive());
			par.setLevelnum_pos(  vp.getLevelnum_pos() );
			par.setLevel_pos(     vp.getLevel_pos() );
			par.setCLM_pos(       vp.getCLM_pos() );
			par.setStartColor_pos(vp.getStartColor_pos());
			par.setEndColor_pos(  vp.getEndColor_pos() );
			//negative
			par.setShowNegative(vp.isShowNegative());
			par.setLevelnum_neg(  vp.getLevelnum_neg() );
			par.setLevel_neg(     vp.getLevel_neg() );
			par.setCLM_neg(       vp.getCLM_neg() );
			par.setStartColor_neg(vp.getStartColor_neg());
			par.setEndColor_neg(  vp.getEndColor_neg());
			//synchronize and levels
			par.setLevelSynchronized(vp.isLevelSynchronized());

			//dimension order and the plotted region
			par.getSpectrum().swapDimension(vp.getDimensionOrder(1), vp.getDimensionOrder(2), vp.getDimensionOrder(3), vp.getDimensionOrder(4));
			par.setPlotData(par.getSpectrum().extractData(vp.getXLowppm(), vp.getXUpppm(),
							vp.getYLowppm(), vp.getYUpppm(),
							vp.getZppm(),    vp.getAppm()    ), false );

			SpectrumOperations.centerOn(this, vp.getMiddlePPMX(), vp.getMiddlePPMY(), false );
			
			this.getSpectrumcontrolpanel().refresh();

		} catch(Exception exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	/**
	 * Creates a copy of this view, placed to its right with the same size.
	 */
	public SpectrumView duplicateSpectrumView() {
		SpectrumView sv = new SpectrumView();
		int width = this.getWidth();
		int height = this.getHeight();
		// The copy is placed just to the right of this view. If that starts at or past the
		// screen's right edge, x is pulled back to 100 pixels inside it. For example, width 1920
		// and x 2000 give 1820.
		int x = this.getX()+this.getWidth();
		int y = this.getY();
		Dimension defaultSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (x >= defaultSize.getWidth()) x = (int)(defaultSize.getWidth()-100);

		// The copy gets a clone of the parameters, reattached to the new view by
		// setSpectrumparameters. autoName runs before setProject, so the new view is not yet in
		// the list it checks names against.
		SpectrumParameters par = this.getSpectrumparameters().clone();
		sv.setSpectrumparameters(par);
		sv.autoName(project);
		sv.setProject(project);
		try {
			sv.setPreferredSize(new Dimension(width, height));
			sv.pack();
			sv.setLocation(x, y);
			sv.loadSpectrum();
			ViewParameters vp = new ViewParameters(this);
			sv.display(vp);
		} catch (Exception exception) {
			ZYErrorHandle.raise(exception);
			// On failure the half-built copy is unregistered and disposed of, and null is
			// returned, so callers must check for null.
			sv.this_windowClosing(null);
			return null;
		}

		sv.getProject().addLog(new LogRecord("Duplicate View: " + this.name + " --> " + sv.getName(), 1));
		sv.setVisible(true);

		return sv;
	} 

	
	public void printSpectrum() {
		PrintFrame pf = new PrintFrame(this);
		pf.setVisible(true);
	}

	/**
	 *  A method that would bring the spectrum to the specific position.
	 */
	public void locate(double w1ppm, double w2ppm, double w3ppm, double w4ppm, boolean synchronize) {
		// The array is indexed by original FID number, 1 to 4, so slot 0 is unused. Each displayed
		// axis takes the argument matching its original dimension. For example, if X came from FID
		// 2, xppm is w2ppm.
		double[] ppm = new double[5];
		ppm[1] = w1ppm;
		ppm[2] = w2ppm;
		ppm[3] = w3ppm;
		ppm[4] = w4ppm;

		double xppm = 0.0f;
		double yppm = 0.0f;
		double zppm = 0.0f;
		double appm = 0.0f;

		Spectrum sp = this.getSpectrumparameters().getSpectrum();
		this.getSpectrumparameters();
		int dc = sp.getDimensionCount();
		if (dc >=1) xppm = ppm[sp.getDimX().getOrigFID()];
		if (dc >= 2) yppm = ppm[sp.getDimY().getOrigFID()];
		if (dc >= 3) zppm = ppm[sp.getDimZ().getOrigFID()];
		if (dc >= 4) appm = ppm[sp.getDimA().getOrigFID()];

		locate_ppm(xppm, yppm, zppm, appm, synchronize);
	} 

	/**
	 *
	 * to move the view to the specified location, and display
	 * spectrum set at z = zppm and A = appm.
	 * If the synchronize = true, the method is allowed to synchronize
	 * the movement of the other spectra based on the synchronization
	 * setting.
	 */
	public void locate_ppm(double xppm, double yppm, double zppm, double appm, boolean synchronize) {
		try {
			SpectrumParameters par = this.getSpectrumparameters();
			int dc = par.getSpectrum().getDimensionCount();
			// Only spectra with more than two dimensions need a new plane extracted at zppm/appm.
			// For 2D the current plot data is kept and only recentred.
			if (dc >2) par.setPlotData(par.getSpectrum().extractData(zppm, appm), false);
			par.setRepaint(true);
			SpectrumOperations.centerOn(this, xppm, yppm, false);
			this.getSpectrumcontrolpanel().refresh();

			// Other views are moved only when the caller allows it and the project's synchronize
			// status equals 2. Each shown axis is passed with this view's ID, its original FID,
			// the target ppm and the axis width.
			if (synchronize && this.getProject().getSynchronizeStatus() == 2) {
				SPDimension xd = this.getSpectrumparameters().getSpectrum().getDimX();
				SPDimension yd = this.getSpectrumparameters().getSpectrum().getDimY();
				SPDimension zd = this.getSpectrumparameters().getSpectrum().getDimZ();
				SPDimension ad = this.getSpectrumparameters().getSpectrum().getDimA();
				Project pro = this.getProject();
				long spid = this.getID();
				pro.getSynchronizeManager().synchronizeMovement(spid, xd.getOrigFID(), xppm, xd.getWidth(), true);
				pro.getSynchronizeManager().synchronizeMovement(spid, yd.getOrigFID(), yppm, yd.getWidth(), true);
				if (dc >= 3) pro.getSynchronizeManager().synchronizeMovement(spid, zd.getOrigFID(), zppm, zd.getWidth(), true);
				if (dc >= 4) pro.getSynchronizeManager().synchronizeMovement(spid, ad.getOrigFID(), appm, ad.getWidth(), true);
			}
		} catch (Exception exception) {
			ZYErrorHandle.raise(exception);
		}
	}



	
	public void setSpectrumparameters(SpectrumParameters par) {
		// This links the parameters back to this view. duplicateSpectrumView depends on it so the
		// cloned parameters point at the new view.
		par.setSpectrumView(this);
		this.spectrumparameters = par;
	}
	public void setSpectrumcontrolpanel(SpectrumControlPanel spectrumcontrolpanel) {
		this.spectrumcontrolpanel = spectrumcontrolpanel;
	}
	public void setSpectrumsettingframe(SpectrumSettingFrame spectrumsettingframe) {
		this.spectrumsettingframe = spectrumsettingframe;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setProject(Project project) {
		this.project = project;
		// Registers the view in the project's list; this_windowClosing removes it again.
		this.project.addSpectrumView(this);
	}
	public void setName(String name) {
		this.name = name;
		this.setTitle(this.name);
	}
	/**
	 * To autoname the spectrum view. It name the spectrum in this way: the name of the source spectrum file.
	 * if there is spectrum named the same, it adds after _1 (increment until no spectrum has the same name).
	 */
	public void autoName(Project pro) {
		SpectrumParameters par = this.getSpectrumparameters();
		String name = this.getName();
		String infilename = par.getSpectrumFileName();
		File file = new File(infilename);
		String sp_name = file.getName();
		// The name is the file name with the part after the last dot removed. If it is already
		// taken, "_1", "_2" and so on are tried in turn. For example, with "abc" and "abc_1"
		// taken, the view becomes "abc_2". Each candidate is checked against every view in the
		// project, so the loop stops at the first free name.
		sp_name.trim();
		// The part from the last dot on is taken to be the extension; "abc.ft2" becomes "abc", and
		// a name without a dot stays whole.
		if (sp_name.lastIndexOf('.') >= 0) sp_name = sp_name.substring(0, sp_name.lastIndexOf('.'));
		name = sp_name;
		int n = 1;
		while (true) {
			boolean find = false;
			for (int i = 0; i < pro.getSpectrumViewList().size(); i++) { 
				if ( pro.getSpectrumViewList().get(i).getName().equals(name)) find = true;
			}			
			if (find == false) { 
				this.setName(name);
				return; 
			}
			else name = sp_name+"_"+(n++); 
		}
	}
	public void setID(long ID) {
		this.ID = ID;
	}

	
	public SpectrumParameters getSpectrumparameters() {
		return spectrumparameters;
	}
	public SpectrumControlPanel getSpectrumcontrolpanel() {
		return spectrumcontrolpanel;
	}
	public SpectrumSettingFrame getSpectrumsettingframe() {
		return spectrumsettingframe;
	}
	public String getFileName() {
		return fileName;
	}
	public Project getProject() {
		return project;
	}
	public String getName() {
		return name;
	}
	public long getID(){
		return ID;
	}




	public void this_windowClosing(WindowEvent e) {
		this.getProject().getSpectrumViewList().remove(this);
		// The project's selection is cleared if it pointed at this view, so it never refers to a
		// disposed frame.
		if (project.getSelectedSpectrumView() == this) project.setSelectedSpectrumView(null);
		this.dispose();
	}
	public void this_windowActivated(WindowEvent e) {
		SpectrumView sv = project.getSelectedSpectrumView();
		if (sv != null) { //change the view name such that we know which is the current seleted view.
			// The marker is stripped from the previously selected view before it is appended here.
			// Activating the same view again therefore leaves one " -- selected" in the title, not
			// two.
			String str = sv.getTitle();
			sv.setTitle(str.split(" -- selected")[0]); 
		}
		project.setSelectedSpectrumView(this);
		this.setTitle(this.getTitle() + " -- selected");		
	}

	
}
