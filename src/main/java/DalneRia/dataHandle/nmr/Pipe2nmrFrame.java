/*
 * Swing window that reads an NMRpipe spectrum and shows each dimension's label, point count,
 * frequency, sweep width and center in up to four columns. It also collects a title, user name and
 * comment, and hands the spectrum to a background writer that produces the output .nmr file.
 * Choosing an input file, by the browse button or by pressing Enter in its field, runs
 * readPipeFile and then displayParameters; readPipeFile sets pipeFileready, which Transform
 * requires. Transform reads the file again, reorders dimensions from the four combo boxes, checks
 * text lengths and starts Thread_Pipe2nmr. Both file choosers start from the static
 * OverAllControlFrame.CURRENT_DIRECTORY.
 */
package DalneRia.dataHandle.nmr;

import DalneRia.OverAllInfo;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.dataHandle.nmrpipe.NMRpipeSpectrum;
import DalneRia.overallControl.OverAllControlFrame;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Pipe2nmrFrame extends JFrame{
	
	/**
	 * Every read starts from a new spectrum object, so no data of an earlier file is kept; the one
	 * read last is the object passed to the writer thread.
	 */
	private NMRpipeSpectrum pipeSpectrum = null;
	/**
	 * True only after the latest readPipeFile call got through updateParameters without an
	 * exception; transformB_actionPerformed does nothing while it is false, and clear() does not
	 * reset it.
	 */
	private boolean pipeFileready = false;
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel pipePanel = new JPanel();
	JPanel nmrPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextField pipefile = new JTextField();
	JButton pipefilebrow = new JButton();
	
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	
	GridLayout gridLayout1 = new GridLayout();

	
	/**
	 * The selected index of each combo, 0 to 3 for X to A, is read in transformB_actionPerformed
	 * as the source dimension that goes into that combo's column.
	 */
	String[] dimChoose = {"X","Y","Z","A"};
	JComboBox ydim = new JComboBox(dimChoose);
	JComboBox adim = new JComboBox(dimChoose);
	JComboBox zdim = new JComboBox(dimChoose);
	JComboBox xdim = new JComboBox(dimChoose);
	JLabel ycenter = new JLabel();
	JLabel ywidth = new JLabel();
	JLabel xlabel = new JLabel();
	JLabel xpointcount = new JLabel();
	JLabel xfrequency = new JLabel();
	JLabel xwidth = new JLabel();
	JLabel xcenter = new JLabel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
	JLabel yfrequency = new JLabel();
	JLabel ypointcount = new JLabel();
	JLabel ylabel = new JLabel();
	JLabel zcenter = new JLabel();
	JLabel zwidth = new JLabel();
	JLabel zfrequency = new JLabel();
	JLabel zpointcount = new JLabel();
	JLabel zlabel = new JLabel();
	JLabel acenter = new JLabel();
	JLabel awidth = new JLabel();
	JLabel afrequency = new JLabel();
	JLabel apointcount = new JLabel();
	JLabel alabel = new JLabel();

	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JTextField userTF = new JTextField();
	JTextField titleTF = new JTextField();
	JLabel jLabel10 = new JLabel();
	JTextArea commentTA = new JTextArea();
	
	BorderLayout borderLayout8 = new BorderLayout();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel10 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel jLabel11 = new JLabel();
	JTextField nmrfile = new JTextField();
	JButton nmrfilebrow = new JButton();
	
	JButton cancelB = new JButton();
	JButton transformB = new JButton();

	
	/**
	 * An exception from jbInit is only printed, and initialize still positions and sizes the
	 * window, so the frame can appear partly built.
	 */
	public Pipe2nmrFrame() {
		pipeSpectrum= new NMRpipeSpectrum();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		initialize();
	}
	
	
	
	/**
	 * Puts the input row and a four-column grid of dimension values in the north, the title and
	 * user fields, comment area and output row in the center, and the buttons in the south; the
	 * row captions sit west of the grid.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(borderLayout1);
		
		jPanel1.setLayout(borderLayout3);
		pipePanel.setLayout(borderLayout2);
		jPanel2.setLayout(verticalFlowLayout1);
		jLabel2.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setText("Sweep Width (Hz) :");
		jLabel3.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("Center (ppm) :");
		jLabel4.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setText("Frequency (MHz) :");
		jLabel5.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel5.setText("Point Count :");
		jLabel6.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel6.setText("Label :");
		jLabel7.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel7.setMaximumSize(new Dimension(55,23));
		jLabel7.setMinimumSize(new Dimension(55,23));
		jLabel7.setPreferredSize(new Dimension(95,23));
		jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel7.setText("Dimension :");
		jPanel3.setLayout(gridLayout1);
		gridLayout1.setColumns(4);
		gridLayout1.setRows(1);
		ycenter.setFont(new java.awt.Font("Arial", 0, 11));
		ycenter.setText("-");
		ywidth.setFont(new java.awt.Font("Arial", 0, 11));
		ywidth.setText("-");
		xlabel.setFont(new java.awt.Font("Arial", 0, 11));
		xlabel.setText("-");
		xpointcount.setFont(new java.awt.Font("Arial", 0, 11));
		xpointcount.setText("-");
		xfrequency.setFont(new java.awt.Font("Arial", 0, 11));
		xfrequency.setText("-");
		xwidth.setFont(new java.awt.Font("Arial", 0, 11));
		xwidth.setText("-");
		xcenter.setFont(new java.awt.Font("Arial", 0, 11));
		xcenter.setText("-");
		jPanel7.setLayout(verticalFlowLayout2);
		jPanel6.setLayout(verticalFlowLayout3);
		jPanel5.setLayout(verticalFlowLayout4);
		jPanel4.setLayout(verticalFlowLayout5);
		yfrequency.setFont(new java.awt.Font("Arial", 0, 11));
		yfrequency.setText("-");
		ypointcount.setFont(new java.awt.Font("Arial", 0, 11));
		ypointcount.setText("-");
		ylabel.setFont(new java.awt.Font("Arial", 0, 11));
		ylabel.setText("-");
		zcenter.setFont(new java.awt.Font("Arial", 0, 11));
		zcenter.setText("-");
		zwidth.setFont(new java.awt.Font("Arial", 0, 11));
		zwidth.setText("-");
		zfrequency.setFont(new java.awt.Font("Arial", 0, 11));
		zfrequency.setText("-");
		zpointcount.setFont(new java.awt.Font("Arial", 0, 11));
		zpointcount.setText("-");
		zlabel.setFont(new java.awt.Font("Arial", 0, 11));
		zlabel.setText("-");
		acenter.setFont(new java.awt.Font("Arial", 0, 11));
		acenter.setText("-");
		awidth.setFont(new java.awt.Font("Arial", 0, 11));
		awidth.setText("-");
		afrequency.setFont(new java.awt.Font("Arial", 0, 11));
		afrequency.setText("-");
		apointcount.setFont(new java.awt.Font("Arial", 0, 11));
		apointcount.setText("-");
		alabel.setFont(new java.awt.Font("Arial", 0, 11));
		alabel.setText("-");
		nmrPanel.setLayout(borderLayout4);
		jPanel9.setLayout(gridLayout2);
		jLabel8.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel8.setText("User Name (less than 30 letters) :");
		jLabel9.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel9.setText("Spectrum Title (less than 30 letters) :");
		userTF.setBorder(BorderFactory.createLoweredBevelBorder());
		userTF.setText("");
		titleTF.setBorder(BorderFactory.createLoweredBevelBorder());
		titleTF.setText("");
		jLabel10.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel10.setText("Comments (less than 200 letters) :");
		commentTA.setBorder(BorderFactory.createLoweredBevelBorder());
		commentTA.setText("");
		commentTA.setLineWrap(true);
		jPanel8.setLayout(borderLayout8);
		gridLayout2.setColumns(1);
		gridLayout2.setHgap(10);
		gridLayout2.setRows(4);
		jPanel10.setLayout(borderLayout5);
		jLabel11.setFont(new java.awt.Font("Arial", 1, 13));
		jLabel11.setText("   NMRstar File : ");
		nmrfile.setBorder(BorderFactory.createLoweredBevelBorder());
		// Relative default output name; clear restores it, and the input browse replaces it with a
		// name derived from the input path.
		nmrfile.setText("out.nmr");
		nmrfilebrow.setText("Brows...");
		nmrfilebrow.addActionListener(new Pipe2nmrFrame_nmrfilebrow_actionAdapter(this));
		jLabel1.setFont(new java.awt.Font("Arial", 1, 13));
		cancelB.setText(" Cancel  ");
		cancelB.addActionListener(new Pipe2nmrFrame_cancelB_actionAdapter(this));
		transformB.setText("Transform");
		transformB.addActionListener(new Pipe2nmrFrame_transformB_actionAdapter(this));
		buttonPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		nmrPanel.setBorder(null);
		pipefile.setBorder(BorderFactory.createLoweredBevelBorder());
		// Pressing Enter in the input field reads the typed path through pipefile_actionPerformed.
		pipefile.addActionListener(new Pipe2nmrFrame_pipefile_actionAdapter(this));
		pipePanel.setMaximumSize(new Dimension(2147483647, 200));
		pipePanel.setMinimumSize(new Dimension(241, 150));
		pipePanel.setPreferredSize(new Dimension(241, 200));
		verticalFlowLayout2.setVgap(10);
		verticalFlowLayout3.setVgap(10);
		verticalFlowLayout4.setVgap(10);
		verticalFlowLayout5.setVgap(10);
		verticalFlowLayout1.setVgap(10);
		
		// Combos stay disabled until displayParameters finds their dimension; starting each at its
		// own column's index (xdim keeps the default first item) gives the identity order X, Y, Z,
		// A.
		ydim.setEnabled(false);
		ydim.setFont(new java.awt.Font("Arial", 1, 11));
		ydim.setSelectedIndex(1);
		zdim.setEnabled(false);
		zdim.setFont(new java.awt.Font("Arial", 1, 11));
		zdim.setSelectedIndex(2);
		adim.setEnabled(false);
		adim.setFont(new java.awt.Font("Arial", 1, 11));
		adim.setSelectedIndex(3);
		xdim.setEnabled(false);
		xdim.setFont(new java.awt.Font("Arial", 1, 11));
		pipefilebrow.addActionListener(new Pipe2nmrFrame_pipefilebrow_actionAdapter(this));
		this.getContentPane().add(pipePanel, BorderLayout.NORTH);
		jLabel1.setText("   NMRpipe File : ");
		pipefile.setText("");
		pipefilebrow.setText("Brows...");
		pipePanel.add(jPanel1,  BorderLayout.NORTH);
		pipePanel.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jPanel7, null);
		jPanel7.add(xdim, null);
		jPanel7.add(xlabel, null);
		jPanel7.add(xpointcount, null);
		jPanel7.add(xfrequency, null);
		jPanel7.add(xwidth, null);
		jPanel7.add(xcenter, null);
		jPanel3.add(jPanel6, null);
		jPanel6.add(ydim, null);
		jPanel6.add(ylabel, null);
		jPanel6.add(ypointcount, null);
		jPanel6.add(yfrequency, null);
		jPanel6.add(ywidth, null);
		jPanel6.add(ycenter, null);
		jPanel3.add(jPanel5, null);
		jPanel5.add(zdim, null);
		jPanel5.add(zlabel, null);
		jPanel5.add(zpointcount, null);
		jPanel5.add(zfrequency, null);
		jPanel5.add(zwidth, null);
		jPanel5.add(zcenter, null);
		jPanel3.add(jPanel4, null);
		jPanel4.add(adim, null);
		jPanel4.add(alabel, null);
		jPanel4.add(apointcount, null);
		jPanel4.add(afrequency, null);
		jPanel4.add(awidth, null);
		jPanel4.add(acenter, null);
		pipePanel.add(jPanel2, BorderLayout.WEST);
		// Captions are added in the same order as each column's combo and labels above (Dimension,
		// Label, Point Count, Frequency, Sweep Width, Center), so changing one order needs the
		// other changed to keep the rows aligned.
		jPanel2.add(jLabel7, null);
		jPanel2.add(jLabel6, null);
		jPanel2.add(jLabel5, null);
		jPanel2.add(jLabel4, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(jLabel3, null);
		buttonPanel.add(transformB, null);
		buttonPanel.add(cancelB, null);
		this.getContentPane().add(nmrPanel, BorderLayout.CENTER);
		jPanel1.add(jLabel1,  BorderLayout.WEST);
		jPanel1.add(pipefile, BorderLayout.CENTER);
		jPanel1.add(pipefilebrow,  BorderLayout.EAST);
		nmrPanel.add(jPanel8, BorderLayout.CENTER);
		jPanel8.add(jLabel10, BorderLayout.NORTH);
		jPanel8.add(commentTA, BorderLayout.CENTER);
		jPanel9.add(jLabel9, null);
		jPanel9.add(titleTF, null);
		jPanel9.add(jLabel8, null);
		jPanel9.add(userTF, null);
		nmrPanel.add(jPanel9, BorderLayout.NORTH);
		nmrPanel.add(jPanel10, BorderLayout.SOUTH);
		jPanel10.add(jLabel11, BorderLayout.WEST);
		jPanel10.add(nmrfile, BorderLayout.CENTER);
		jPanel10.add(nmrfilebrow, BorderLayout.EAST);
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		this.setPreferredSize(new Dimension(400, 500));
		this.setTitle("pipe2nmr");
		// Closing the window disposes only this frame instead of ending the program.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
	
	/**
	 * Centering uses the preferred size of 400 by 500, clamped to the screen, but the size set
	 * afterwards is 395 by 491, so the window sits a few pixels off center; on a 1920 by 1080
	 * screen the location is ((1920-400)/2, (1080-500)/2) = (760, 290).
	 */
	public void initialize() {
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height) {
          frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
          frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        this.setSize(new Dimension(395, 491));
	}
	
	/**
	 * Opens the window on its own; the input browse dialog is still parented to
	 * OverAllInfo.OVERALLCONTROLFRAME.
	 */
	public static void main(String[] args) {
		Pipe2nmrFrame fr= new Pipe2nmrFrame();
		fr.setVisible(true);
	}
	
	/**
	 * Returns every value label to "-", empties the title, user, comment and input fields,
	 * restores "out.nmr", and sets each combo back to its own column's index, disabled;
	 * pipeSpectrum and pipeFileready are left as they are.
	 */
	public void clear () {
		ycenter.setText("-");
		ywidth.setText("-");
		yfrequency.setText("-");
		ypointcount.setText("-");
		ylabel.setText("-");
		xlabel.setText("-");
		xpointcount.setText("-");
		xfrequency.setText("-");
		xwidth.setText("-");
		xcenter.setText("-");
		zcenter.setText("-");
		zwidth.setText("-");
		zfrequency.setText("-");
		zpointcount.setText("-");
		zlabel.setText("-");
		acenter.setText("-");
		awidth.setText("-");
		afrequency.setText("-");
		apointcount.setText("-");
		alabel.setText("-");
		userTF.setText("");
		titleTF.setText("");
		commentTA.setText("");
		pipefile.setText("");
		nmrfile.setText("out.nmr");
		xdim.setEnabled(false);
		xdim.setSelectedIndex(0);
		ydim.setEnabled(false);
		ydim.setSelectedIndex(1);
		zdim.setEnabled(false);
		zdim.setSelectedIndex(2);
		adim.setEnabled(false);
		adim.setSelectedIndex(3);
	}
	
	/**
	 * Any failure while reading is reported through ZYErrorHandle and leaves pipeFileready
	 * false.
	 */
	public void readPipeFile(String filename) {
		try {
			pipeSpectrum = new NMRpipeSpectrum();
			pipeSpectrum.setFilename(filename);
			pipeSpectrum.updateParameters();
			// Set only after updateParameters returns, so a file that fails partway through
			// reading leaves Transform disabled.
			pipeFileready = true;
		}
		catch (Exception ex) {
			pipeFileready = false;
			ZYErrorHandle.raise(ex);
		}
	}
	
	/**
	 * Fills columns cumulatively: a spectrum of N dimensions fills the first N columns and enables
	 * their combos, so a 3-dimensional one fills X, Y and Z and leaves the A column as it was.
	 * Higher columns are never reset here, which is why both callers clear first. Frequency shows
	 * three decimals; sweep width and center show four.
	 */
	public void displayParameters() {
		SPDimension xd;
		SPDimension yd;
		SPDimension zd;
		SPDimension ad;
		Spectrum sp = pipeSpectrum;
		
		if (sp.getDimensionCount()>=1) {
			xd = sp.getDimX();
			xdim.setEnabled(true);
			xlabel.setText(xd.getLabel());
			xpointcount.setText(String.format("%d",xd.getPointCount()));
			xfrequency.setText(String.format("%.3f",xd.getFrequency()));
			xwidth.setText(String.format("%.4f",xd.getSweepwidth()));
			xcenter.setText(String.format("%.4f",xd.getCenter()));
		}
		if (sp.getDimensionCount()>=2) {
			yd = sp.getDimY();
			ydim.setEnabled(true);
			ylabel.setText(yd.getLabel());
			ypointcount.setText(String.format("%d",yd.getPointCount()));
			yfrequency.setText(String.format("%.3f",yd.getFrequency()));
			ywidth.setText(String.format("%.4f",yd.getSweepwidth()));
			ycenter.setText(String.format("%.4f",yd.getCenter()));
		}
		if (sp.getDimensionCount()>=3) {
			zd = sp.getDimZ();
			zdim.setEnabled(true);
			zlabel.setText(zd.getLabel());
			zpointcount.setText(String.format("%d",zd.getPointCount()));
			zfrequency.setText(String.format("%.3f",zd.getFrequency()));
			zwidth.setText(String.format("%.4f",zd.getSweepwidth()));
			zcenter.setText(String.format("%.4f",zd.getCenter()));
		}
		if (sp.getDimensionCount()>=4) {
			ad = sp.getDimA();
			adim.setEnabled(true);
			alabel.setText(ad.getLabel());
			apointcount.setText(String.format("%d",ad.getPointCount()));
			afrequency.setText(String.format("%.3f",ad.getFrequency()));
			awidth.setText(String.format("%.4f",ad.getSweepwidth()));
			acenter.setText(String.format("%.4f",ad.getCenter()));
		}
	}
	
	public void pipefile_actionPerformed(ActionEvent e) {
		String file = pipefile.getText();
		file = file.trim();
		// An empty field or the word "none" is ignored, leaving the form and the last read
		// spectrum unchanged.
		if (file.equals("") || file.equals("none")) {
			return;
		}
		// The columns and combos are reset for the new file; what the user typed elsewhere stays.
		String out = nmrfile.getText(), user = userTF.getText(), title = titleTF.getText(), comment = commentTA.getText();
		clear();
		pipefile.setText(file);
		nmrfile.setText(out);
		userTF.setText(user);
		titleTF.setText(title);
		commentTA.setText(comment);
		readPipeFile(file);
		displayParameters();
	}
	
	/**
	 * clear runs before the dialog opens, so cancelling the dialog still leaves an emptied form.
	 */
	public void pipefilebrow_actionPerformed(ActionEvent e) {
		clear();
		String infilename = new String();
		JFileChooser fc;
		File inf;
		String outfilename;
		
		fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
		if(JFileChooser.APPROVE_OPTION != fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME))
			return;
		// The chosen file itself is stored as the shared starting point for the next chooser that
		// uses it.
		OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
		infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
		pipefile.setText(infilename);
		readPipeFile(infilename);
		displayParameters();
		inf = new File(infilename);
		// The output path drops everything after the first dot of the file name, so /data/hsqc.ft2
		// gives /data/hsqc.nmr and run.1.ft gives run.nmr; it is set even if reading failed.
		outfilename = inf.getParent()+File.separator+inf.getName().split("[.]")[0]+".nmr";
		nmrfile.setText(outfilename);
	}
	
	public void nmrfilebrow_actionPerformed(ActionEvent e) {
		JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
		// The save dialog lists only names with the nmr or NMR extension.
		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("nmr");
		filter.addExtension("NMR");
		filter.setDescription("DalneRia spectrum data file");
		fc.setFileFilter(filter);
	
		String outfilename = new String();

		if(JFileChooser.APPROVE_OPTION != fc.showSaveDialog(this))
			return;
		
		OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
		outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
		// A name the filter does not accept gets ".nmr" appended.
		if (!filter.accept(new File(outfilename)))
			outfilename += ".nmr";
		
		nmrfile.setText(outfilename);
	}
	
	public void cancelB_actionPerformed(ActionEvent e) {
		dispose();
	}
	
	/**
	 * Requires a successful earlier read, then reads the file again from the text field, so a path
	 * edited after reading is used and each run starts from unswapped data instead of a spectrum
	 * already reordered by an earlier Transform.
	 */
	public void transformB_actionPerformed(ActionEvent e) {
		String outfilename;
		String infilename;
		String title;
		String comment;
		String user;
		
		if (!pipeFileready) {
			return;
		}
		
		try{
			infilename = pipefile.getText().trim();
			readPipeFile(infilename);
			if (!pipeFileready)
				return;
			
			NMRpipeSpectrum sp = pipeSpectrum;
			// Maps source dimension (combo index) to target column (1 to 4): each combo writes its
			// column number into the slot of the dimension it selects. For a 2-dimensional
			// spectrum with the X column set to Y and the Y column set to X, destination becomes
			// {2, 1, 3, 4}, both checked slots lie within 1..2, and swapDimension(2, 1) is called.
			int[] destination = new int[4];
			destination[xdim.getSelectedIndex()]=1;
			destination[ydim.getSelectedIndex()]=2;
			destination[zdim.getSelectedIndex()]=3;
			destination[adim.getSelectedIndex()]=4;
			// When two combos pick the same source, the later write overwrites the earlier and
			// another slot stays 0; with both X and Y columns on X, destination[1] is 0 and the
			// check throws. Only the first count slots are checked, since only they are passed on.
			for (int i = 0; i < sp.getDimensionCount(); i++) {
				if (destination[i] < 1 || destination[i] > sp.getDimensionCount())
					throw new Exception(" Dimension selection is not valid.");
			}
			
			// Only the first N entries are passed, in source order; a 1-dimensional spectrum gets
			// no swap.
			if (sp.getDimensionCount()==2) {
				sp.swapDimension(destination[0],destination[1]);
			}
			if (sp.getDimensionCount()==3) {
				sp.swapDimension(destination[0],destination[1],destination[2]);
			}
			if (sp.getDimensionCount()==4) {
				sp.swapDimension(destination[0],destination[1],destination[2],destination[3]);
			}
			
			// user input information
			title = titleTF.getText();
			// Title and user name may have up to 30 characters and comments up to 200; an overlong
			// value throws into the catch below, so the writer thread is not started, though the
			// swap has already been applied to this freshly read spectrum.
			if (title.length()>30) {
				throw new Exception(" Spectrum Title length exceed limit.");
			}
			sp.setTitle(title);
			user = userTF.getText();
			if (user.length()>30) {
				throw new Exception(" User Name length exceed limit.");
			}
			sp.setUserName(user);
			comment = commentTA.getText();
			if (comment.length()>200) {
				throw new Exception(" Comments length exceed limit.");
			}
			sp.setComment(comment);
			
			
			// Stamps the current local time in Date.toString form.
			sp.setDate(new Date().toString());
			
			outfilename = nmrfile.getText();
			
			// The progress bar is shown before the thread starts and is passed to it; the frame
			// stays open, and Transform can be pressed again while the writer runs.
			ZYProgressBar pb = new ZYProgressBar();
			pb.setVisible(true);
			Thread_Pipe2nmr thread = new Thread_Pipe2nmr(pipeSpectrum, outfilename, pb);
			thread.start();
		}
		catch (Exception ex){
			// Reports validation, swap and setter errors; reading errors were already reported by
			// readPipeFile, which returns instead of throwing.
			ZYErrorHandle.raise(ex);
		}
	}
}
