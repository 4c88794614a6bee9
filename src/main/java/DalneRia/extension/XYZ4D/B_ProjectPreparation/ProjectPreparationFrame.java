/*
 * Builds a window where the user assigns project spectra to five roles (HSQC, HNCA, HNCOCA, CCH
 * and 4DNOE), picks which spectrum dimension serves as each axis, and sets the sign of the
 * non-alias signal, then writes these choices into the XYZ4D parameters. refresh loads view names
 * and stored choices into the combo boxes. Selecting a spectrum runs its role's handler, which
 * lists that spectrum's dimensions, records their original FID numbers in orgfid and preselects
 * axes from the stored order code. verifyInput checks the choices, and apply copies file names,
 * IDs, signs, order codes, dimensions and default resolutions into the parameters. The refreshing
 * flag keeps the handlers quiet while the lists are rebuilt, and the buttons chain verify, apply,
 * save and further dialogs.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.SequenceFrame;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ProjectPreparationFrame extends JFrame {
	/**
	 * Controller passed to the constructor. It is stored as Object and cast back in getXYZ4D, so
	 * every parameter and project lookup in this class goes through that cast.
	 */
	private Object XYZ4D = null;
	/**
	 * True while refresh rebuilds the combo boxes. The spectrum handlers return at once while it
	 * is set, because adding and removing items can fire the boxes' action events before the lists
	 * are complete.
	 */
	private boolean refreshing = false;

	/**
	 * One row per role (0 HSQC, 1 HNCA, 2 HNCOCA, 3 CCH, 4 4DNOE) holding the original FID number
	 * of each listed dimension, indexed by position in that role's axis boxes. A spectrum handler
	 * fills a row, and apply maps a chosen axis index through it. The four columns limit each
	 * spectrum to four dimensions.
	 */
	private int[][] orgfid = new int[5][4];

	JLabel emptyL1 = new JLabel();
	JLabel emptyL2 = new JLabel();
	JLabel emptyL3 = new JLabel();
	JLabel emptyL4 = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	TitledBorder titledBorder1 = new TitledBorder("Spectral Specification");
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();
	GridLayout gridLayout6 = new GridLayout();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	JPanel jPanel12 = new JPanel();
	JPanel jPanel13 = new JPanel();
	JPanel jPanel14 = new JPanel();
	JPanel jPanel15 = new JPanel();
	JPanel jPanel16 = new JPanel();
	JComboBox hsqcCB = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JComboBox hsqcnCB = new JComboBox();
	JLabel jLabel2 = new JLabel();
	JComboBox hsqchCB = new JComboBox();
	JLabel jLabel3 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	JComboBox hncaCB = new JComboBox();
	JLabel jLabel4 = new JLabel();
	FlowLayout flowLayout4 = new FlowLayout();
	JComboBox hncanCB = new JComboBox();
	JLabel jLabel5 = new JLabel();
	JComboBox hncacCB = new JComboBox();
	JLabel jLabel6 = new JLabel();
	JComboBox hncahCB = new JComboBox();
	JLabel jLabel7 = new JLabel();
	FlowLayout flowLayout5 = new FlowLayout();
	FlowLayout flowLayout6 = new FlowLayout();
	JComboBox hncocaCB = new JComboBox();
	JLabel jLabel8 = new JLabel();
	JComboBox hncocanCB = new JComboBox();
	JLabel jLabel9 = new JLabel();
	JComboBox hncocacCB = new JComboBox();
	JLabel jLabel10 = new JLabel();
	JComboBox hncocahCB = new JComboBox();
	JLabel jLabel11 = new JLabel();
	FlowLayout flowLayout7 = new FlowLayout();
	FlowLayout flowLayout8 = new FlowLayout();
	JComboBox cchCB = new JComboBox();
	JLabel jLabel12 = new JLabel();
	JComboBox cchcbCB = new JComboBox();
	JLabel jLabel13 = new JLabel();
	JComboBox cchcCB = new JComboBox();
	JLabel jLabel14 = new JLabel();
	JComboBox cchhCB = new JComboBox();
	JLabel jLabel15 = new JLabel();
	FlowLayout flowLayout9 = new FlowLayout();
	FlowLayout flowLayout10 = new FlowLayout();
	JComboBox noeCB = new JComboBox();
	JLabel jLabel16 = new JLabel();
	JComboBox noenCB = new JComboBox();
	JLabel jLabel17 = new JLabel();
	JComboBox noehnCB = new JComboBox();
	JLabel jLabel18 = new JLabel();
	JComboBox noecCB = new JComboBox();
	JLabel jLabel19 = new JLabel();
	JComboBox noehcCB = new JComboBox();
	JLabel jLabel20 = new JLabel();
	JPanel jPanel17 = new JPanel();
	JButton cancelB = new JButton();
	JButton applyB = new JButton();
	JButton okB = new JButton();
	JButton resetB = new JButton();
	JLabel signal1L = new JLabel();
	JLabel signal2L = new JLabel();
	JLabel signal3L = new JLabel();
	JLabel signal4L = new JLabel();
	JLabel signal5L = new JLabel();
	/**
	 * Sign choices shared by the five sign boxes. Index 0 means unset. apply stores the index
	 * minus one, so Positive is kept as 0 and Negative as 1, and refresh adds one back, so a
	 * stored -1 shows as ---.
	 */
	String[] sign = { "---", "Positive", "Negative" };
	JComboBox hsqcsCB = new JComboBox(sign);
	JComboBox hncasCB = new JComboBox(sign);
	JComboBox hncocasCB = new JComboBox(sign);
	JComboBox cchsCB = new JComboBox(sign);
	JComboBox noesCB = new JComboBox(sign);
	JPanel jPanel18 = new JPanel();
	JButton peakpickB = new JButton();
	JButton sequenceB = new JButton();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JButton resolutionB = new JButton();

	/**
	 * jbInit must run before initialize, because initialize fills the boxes that jbInit lays out
	 * and wires to listeners. Any Exception from these steps is printed rather than thrown, so the
	 * caller still gets a frame, possibly unfilled and unplaced.
	 */
	public ProjectPreparationFrame(XYZ4DOverAllControlFrame xyz) {
		XYZ4D = xyz;
		// Clears every orgfid entry, so no role maps an axis before its spectrum handler has
		// filled that role's row.
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 4; j++)
				orgfid[i][j] = 0;

		try {
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			jbInit();
			initialize();

			// Center the window
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// The size is clamped to the screen so the centred position is never negative. On a
			// 1024x768 screen the 500x500 frame lands at (262, 134).
			setPreferredSize(new Dimension(500, 500));
			Dimension frameSize = this.getPreferredSize();
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			this.setSize(frameSize);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Casts the stored controller back to its type. It is null when the frame was built with null.
	 */
	public XYZ4DOverAllControlFrame getXYZ4D() {
		return (XYZ4DOverAllControlFrame) XYZ4D;
	}

	/**
	 * Lays out three regions. The north holds a titled five-row grid with one two-row band per
	 * role: the spectrum and sign boxes on top, the axis boxes beneath. The centre stacks the
	 * peak-picking, sequence and resolution buttons, and the south holds Reset, OK, Apply and
	 * Cancel.
	 */
	private void jbInit() throws Exception {
		getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(5);
		jPanel6.setLayout(gridLayout2);
		gridLayout2.setColumns(1);
		gridLayout2.setRows(2);
		jPanel5.setLayout(gridLayout3);
		gridLayout3.setColumns(1);
		gridLayout3.setRows(2);
		jPanel4.setLayout(gridLayout4);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		jPanel3.setLayout(gridLayout5);
		gridLayout5.setColumns(1);
		gridLayout5.setRows(2);
		jPanel2.setLayout(gridLayout6);
		gridLayout6.setColumns(1);
		gridLayout6.setRows(2);
		// Every role label is given the same 60-pixel width, so the five spectrum boxes line up in
		// one column.
		jLabel1.setPreferredSize(new Dimension(60, 14));
		jLabel1.setText("HSQC  : ");
		jPanel7.setLayout(flowLayout1);
		jLabel2.setText("  N  ");
		jLabel3.setText("  HN ");
		hsqcCB.setMinimumSize(new Dimension(10, 19));
		hsqcCB.setPreferredSize(new Dimension(130, 19));
		hsqcCB.addActionListener(new ProjectPreparationFrame_hsqcCB_actionAdapter(this));
		jPanel8.setLayout(flowLayout2);
		hsqchCB.setPreferredSize(new Dimension(72, 19));
		hsqcnCB.setPreferredSize(new Dimension(72, 19));
		jPanel9.setLayout(flowLayout3);
		jLabel4.setPreferredSize(new Dimension(60, 14));
		jLabel4.setText("HNCA  :  ");
		jPanel10.setLayout(flowLayout4);
		jLabel5.setText("  N  ");
		jLabel6.setText("  CA  ");
		jLabel7.setText("  HN  ");
		jPanel11.setLayout(flowLayout5);
		jPanel12.setLayout(flowLayout6);
		jLabel8.setPreferredSize(new Dimension(60, 14));
		jLabel8.setText("HNCOCA  :  ");
		jLabel9.setText("  N  ");
		jLabel10.setText("  CA  ");
		jLabel11.setText("  HN  ");
		jPanel13.setLayout(flowLayout7);
		jPanel14.setLayout(flowLayout8);
		jLabel12.setPreferredSize(new Dimension(60, 14));
		jLabel12.setText("CCH  :  ");
		jLabel13.setText("  CH  (with smaller S.W.)  ");
		jLabel14.setText("  C  ");
		jLabel15.setText("  HC  ");
		jPanel15.setLayout(flowLayout9);
		jPanel16.setLayout(flowLayout10);
		jLabel16.setPreferredSize(new Dimension(60, 14));
		jLabel16.setText("  4DNOE  :  ");
		jLabel17.setText("  N  ");
		jLabel18.setText("  HN  ");
		jLabel19.setText("  CH  ");
		jLabel20.setText("  HC  ");
		hncaCB.setPreferredSize(new Dimension(130, 19));
		hncaCB.addActionListener(new ProjectPreparationFrame_hncaCB_actionAdapter(this));
		hncocaCB.setPreferredSize(new Dimension(130, 19));
		hncocaCB.addActionListener(new ProjectPreparationFrame_hncocaCB_actionAdapter(this));
		cchCB.setPreferredSize(new Dimension(130, 19));
		cchCB.addActionListener(new ProjectPreparationFrame_cchCB_actionAdapter(this));
		noeCB.setPreferredSize(new Dimension(130, 19));
		noeCB.addActionListener(new ProjectPreparationFrame_noeCB_actionAdapter(this));
		hncahCB.setPreferredSize(new Dimension(72, 19));
		hncacCB.setPreferredSize(new Dimension(72, 19));
		hncanCB.setPreferredSize(new Dimension(72, 19));
		hncocahCB.setPreferredSize(new Dimension(72, 19));
		hncocacCB.setPreferredSize(new Dimension(72, 19));
		hncocanCB.setPreferredSize(new Dimension(72, 19));
		cchhCB.setPreferredSize(new Dimension(72, 19));
		cchcCB.setPreferredSize(new Dimension(72, 19));
		cchcbCB.setPreferredSize(new Dimension(72, 19));
		noehcCB.setPreferredSize(new Dimension(72, 19));
		noecCB.setPreferredSize(new Dimension(72, 19));
		noehnCB.setPreferredSize(new Dimension(72, 19));
		noenCB.setPreferredSize(new Dimension(72, 19));
		// The 4DNOE and HNCOCA bands are light grey with black borders, the CCH and HNCA bands
		// white, and the HSQC band gets only a border. Neighbouring roles are therefore shaded
		// differently.
		jPanel2.setBackground(Color.lightGray);
		jPanel2.setBorder(BorderFactory.createLineBorder(Color.black));
		jPanel3.setBackground(Color.white);
		jPanel3.setBorder(null);
		jPanel4.setBackground(Color.lightGray);
		jPanel4.setBorder(BorderFactory.createLineBorder(Color.black));
		jPanel5.setBackground(Color.white);
		jPanel6.setBorder(BorderFactory.createLineBorder(Color.black));
		jPanel17.setBorder(BorderFactory.createLoweredBevelBorder());
		cancelB.setText("Cancel");
		cancelB.addActionListener(new ProjectPreparationFrame_cancelB_actionAdapter(this));
		applyB.setText("Apply");
		applyB.addActionListener(new ProjectPreparationFrame_applyB_actionAdapter(this));
		okB.setText("O K");
		okB.addActionListener(new ProjectPreparationFrame_okB_actionAdapter(this));
		resetB.setText("Reset");
		resetB.addActionListener(new ProjectPreparationFrame_resetB_actionAdapter(this));
		setTitle("Project Preparation");
		jPanel18.setLayout(verticalFlowLayout1);
		// AWT font style 2 is italic. The resolution button below uses style 0, which is plain.
		peakpickB.setFont(new Font("Tahoma", 2, 15));
		peakpickB.setText("Peak-Picking ... ");
		peakpickB.addActionListener(new ProjectPreparationFrame_peakpickB_actionAdapter(this));
		// Zero-height labels serve as horizontal spacers padding the axis rows. The HSQC row takes
		// two because it has one axis box fewer than the three-axis roles.
		emptyL1.setPreferredSize(new Dimension(95, 0));
		emptyL2.setPreferredSize(new Dimension(100, 0));
		emptyL3.setPreferredSize(new Dimension(100, 0));
		emptyL4.setPreferredSize(new Dimension(100, 0));
		sequenceB.setFont(new Font("Tahoma", 2, 15));
		sequenceB.setText(" Sequence Specification ... ");
		sequenceB.addActionListener(new ProjectPreparationFrame_sequenceB_actionAdapter(this));
		verticalFlowLayout1.setVgap(3);
		resolutionB.setFont(new Font("Tahoma", 0, 15));
		resolutionB.setText("Spectral Resolution Specification ...");
		resolutionB.addActionListener(new ProjectPreparationFrame_resolutionB_actionAdapter(this));
		// Bands are added to the five-row grid top to bottom, so this order fixes the on-screen
		// order HSQC, HNCA, HNCOCA, CCH, 4DNOE.
		jPanel1.add(jPanel6);
		jPanel6.add(jPanel7);
		jPanel6.add(jPanel8);
		// Each role's axis boxes run left to right in the same order that apply packs their digits
		// into the order code: H first, then C or CA, then N or CH. For 4DNOE the order is HC, C,
		// HN, N.
		jPanel8.add(jLabel3);
		jPanel8.add(hsqchCB);
		jPanel8.add(jLabel2);
		jPanel8.add(hsqcnCB);
		jPanel8.add(emptyL1);
		jPanel8.add(emptyL2);
		jPanel1.add(jPanel5);
		jPanel5.add(jPanel9);
		jPanel9.add(jLabel4);
		jPanel9.add(hncaCB);
		jPanel5.add(jPanel10);
		jPanel10.add(jLabel7);
		jPanel10.add(hncahCB);
		jPanel10.add(jLabel6);
		jPanel10.add(hncacCB);
		jPanel10.add(jLabel5);
		jPanel10.add(hncanCB);
		jPanel10.add(emptyL3);
		jPanel1.add(jPanel4);
		jPanel4.add(jPanel11);
		jPanel11.add(jLabel8);
		jPanel11.add(hncocaCB);
		jPanel4.add(jPanel12);
		jPanel12.add(jLabel11);
		jPanel12.add(hncocahCB);
		jPanel12.add(jLabel10);
		jPanel12.add(hncocacCB);
		jPanel12.add(jLabel9);
		jPanel12.add(hncocanCB);
		jPanel12.add(emptyL4);
		jPanel1.add(jPanel3);
		jPanel3.add(jPanel13);
		jPanel13.add(jLabel12);
		jPanel13.add(cchCB);
		jPanel3.add(jPanel14);
		jPanel14.add(jLabel15);
		jPanel14.add(cchhCB);
		jPanel14.add(jLabel14);
		jPanel14.add(cchcCB);
		jPanel14.add(jLabel13);
		jPanel14.add(cchcbCB);
		jPanel1.add(jPanel2);
		jPanel2.add(jPanel15);
		jPanel15.add(jLabel16);
		jPanel15.add(noeCB);
		jPanel2.add(jPanel16);
		jPanel16.add(jLabel20);
		jPanel16.add(noehcCB);
		jPanel16.add(jLabel19);
		jPanel16.add(noecCB);
		jPanel16.add(jLabel18);
		jPanel16.add(noehnCB);
		jPanel16.add(jLabel17);
		jPanel16.add(noenCB);
		jPanel7.add(jLabel1, null);
		jPanel7.add(hsqcCB, null);
		// Each sign box sits on the same row as its role's spectrum box, after a Non-Alias Signal
		// label.
		hsqcsCB.setPreferredSize(new Dimension(80, 19));
		hncasCB.setPreferredSize(new Dimension(80, 19));
		hncocasCB.setPreferredSize(new Dimension(80, 19));
		cchsCB.setPreferredSize(new Dimension(80, 19));
		noesCB.setPreferredSize(new Dimension(80, 19));
		signal1L.setText("Non-Alias Signal : ");
		signal2L.setText("Non-Alias Signal : ");
		signal3L.setText("Non-Alias Signal : ");
		signal4L.setText("Non-Alias Signal : ");
		signal5L.setText("Non-Alias Signal : ");
		jPanel7.add(signal1L);
		jPanel7.add(hsqcsCB);
		jPanel9.add(signal2L);
		jPanel9.add(hncasCB);
		jPanel11.add(signal3L);
		jPanel11.add(hncocasCB);
		jPanel13.add(signal4L);
		jPanel13.add(cchsCB);
		jPanel15.add(signal5L);
		jPanel15.add(noesCB);
		getContentPane().add(jPanel17, BorderLayout.SOUTH);
		jPanel17.add(resetB);
		jPanel17.add(okB);
		jPanel17.add(applyB);
		jPanel17.add(cancelB);
		getContentPane().add(jPanel18, BorderLayout.CENTER);
		jPanel18.add(peakpickB);
		jPanel18.add(sequenceB);
		jPanel18.add(resolutionB);
		getContentPane().add(jPanel1, BorderLayout.NORTH);
		jPanel1.setBorder(titledBorder1);
	}

	/**
	 * updateSpectra runs before refresh, so the display settings and datasets of stored spectra
	 * are prepared before the boxes are loaded.
	 */
	private void initialize() {
		this.updateSpectra();
		this.refresh();
	}
	
	/**
	 * For each role whose spectrum the parameters return, initialises that role's dataset and sets
	 * display flags: peak label status 0, positive peaks shown, and negative peaks shown only for
	 * HNCA, CCH and 4DNOE. A null return skips that role. CorrectDimensionOrder then runs for all
	 * five role indices, 0 to 4, whether or not a spectrum was found for them.
	 */
	public void updateSpectra(){
		XYZ4Dparameters par = getXYZ4D().getParameters();

		SpectrumView hsqc = par.getHSQC(true);
		if (hsqc != null) {
			par.initializeHSQCdataset(0);
			SpectrumParameters spar = hsqc.getSpectrumparameters();
			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(false);
		}

		SpectrumView hnca = par.getHNCA(true);
		if (hnca != null) {
			par.initializeHNCAdataset();
			SpectrumParameters spar = hnca.getSpectrumparameters();
			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(true);
		}

		SpectrumView hncoca = par.getHNCOCA(true);
		if (hncoca != null) {
			par.initializeHNCOCAdataset();
			SpectrumParameters spar = hncoca.getSpectrumparameters();
			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(false);
		}

		SpectrumView cch = par.getCCH(true);
		if (cch != null) {
			par.initializeCCHdataset();
			SpectrumParameters spar = cch.getSpectrumparameters();
			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(true);
		}

		SpectrumView noe = par.get4DNOE(true);
		if (noe != null) {
			par.initializeNOEdataset();
			SpectrumParameters spar = noe.getSpectrumparameters();
			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(true);
		}

		XYZ4Dcore.CorrectDimensionOrder(getXYZ4D(), 0);
		XYZ4Dcore.CorrectDimensionOrder(getXYZ4D(), 1);
		XYZ4Dcore.CorrectDimensionOrder(getXYZ4D(), 2);
		XYZ4Dcore.CorrectDimensionOrder(getXYZ4D(), 3);
		XYZ4Dcore.CorrectDimensionOrder(getXYZ4D(), 4);
	}

	public static void main(String[] args) {
		ProjectPreparationFrame f = new ProjectPreparationFrame(null);
		f.setVisible(true);
	}

	/**
	 * Rebuilds every box from the project and the stored parameters, discarding anything not yet
	 * applied, which is why Reset calls it. Each spectrum box lists None first and then every view
	 * in project order, so box index i+1 always names list entry i. apply and the handlers rely on
	 * that mapping.
	 */
	public void refresh() {
		// Set before any item changes, so the handlers ignore the events those changes raise.
		refreshing = true;
		hsqcCB.removeAllItems();
		hncaCB.removeAllItems();
		hncocaCB.removeAllItems();
		cchCB.removeAllItems();
		noeCB.removeAllItems();

		hsqcCB.addItem("None");
		hncaCB.addItem("None");
		hncocaCB.addItem("None");
		cchCB.addItem("None");
		noeCB.addItem("None");

		ArrayList<SpectrumView> splist = getXYZ4D().getOverAllControlFrame()
				.getProject().getSpectrumViewList();
		for (int i = 0; i < splist.size(); i++) {
			SpectrumView sv = splist.get(i);
			hsqcCB.addItem(sv.getName());
			hncaCB.addItem(sv.getName());
			hncocaCB.addItem(sv.getName());
			cchCB.addItem(sv.getName());
			noeCB.addItem(sv.getName());
		}

		// The axis boxes are emptied here and refilled only by the spectrum handlers, once the
		// selections made at the end of this method reach them.
		hsqchCB.removeAllItems();
		hsqcnCB.removeAllItems();
		hncacCB.removeAllItems();
		hncahCB.removeAllItems();
		hncanCB.removeAllItems();
		hncocacCB.removeAllItems();
		hncocahCB.removeAllItems();
		hncocanCB.removeAllItems();
		cchcbCB.removeAllItems();
		cchcCB.removeAllItems();
		cchhCB.removeAllItems();
		noecCB.removeAllItems();
		noehcCB.removeAllItems();
		noehnCB.removeAllItems();
		noenCB.removeAllItems();

		// Stored signs run from -1 to 1, so adding one picks ---, Positive or Negative. A value
		// outside that range would make setSelectedIndex throw.
		int[] sign = getXYZ4D().getParameters().getSpectrumSignal();
		hsqcsCB.setSelectedIndex(sign[0] + 1);
		hncasCB.setSelectedIndex(sign[1] + 1);
		hncocasCB.setSelectedIndex(sign[2] + 1);
		cchsCB.setSelectedIndex(sign[3] + 1);
		noesCB.setSelectedIndex(sign[4] + 1);

		// Cleared before the spectrum selections below, so the action events each setSelectedIndex
		// fires are not ignored by the handlers and the axis boxes get filled.
		refreshing = false;

		// Matches each project view against the five stored IDs. A role whose ID matches no view
		// stays at None with empty axis boxes. For example, stored IDs {7, 9, -1, 12, 15} and a
		// view with ID 9 at list index 2 select index 3 in the HNCA box. The checks form one
		// else-if chain, so a view is tested against a later role only when it misses all earlier
		// ones.
		for (int i = 0; i < splist.size(); i++) {
			SpectrumView sv = splist.get(i);
			long[] ids = getXYZ4D().getParameters().getSpectrumIDs();
			if (sv.getID() == ids[0])
				hsqcCB.setSelectedIndex(i + 1);
			else if (sv.getID() == ids[1])
				hncaCB.setSelectedIndex(i + 1);
			else if (sv.getID() == ids[2])
				hncocaCB.setSelectedIndex(i + 1);
			else if (sv.getID() == ids[3])
				cchCB.setSelectedIndex(i + 1);
			else if (sv.getID() == ids[4])
				noeCB.setSelectedIndex(i + 1);
		}

	}

	/**
	 * Returns false at the first failed check, after showing one warning. HNCOCA is the only
	 * optional role. For each chosen spectrum, its axis boxes must name pairwise different
	 * dimensions, compared by box index because all boxes of a role list the same dimensions in
	 * the same order. Its sign box must also not be left at ---.
	 */
	public boolean verifyInput() {
		if (hsqcCB.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(this,
					"HSQC spectrum is compulsory.\n", "WARNING",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (hncaCB.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(this,
					"HNCA spectrum is compulsory.\n", "WARNING",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (cchCB.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(this,
					"CCH spectrum is compulsory.\n", "WARNING",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (noeCB.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(this,
					"4DNOE spectrum is compulsory.\n", "WARNING",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// All axis checks run before any sign check, so a user with both kinds of fault sees the
		// axis warning first.
		if (hsqcCB.getSelectedIndex() != 0) {
			if (hsqcnCB.getSelectedIndex() == hsqchCB.getSelectedIndex()) {
				JOptionPane.showMessageDialog(this, "HN & N axes in "
						+ "HSQC spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		if (hncaCB.getSelectedIndex() != 0) {
			int n = hncanCB.getSelectedIndex();
			int c = hncacCB.getSelectedIndex();
			int h = hncahCB.getSelectedIndex();
			if (n == c) {
				JOptionPane.showMessageDialog(this, "CA & N axes in "
						+ "HNCA spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (n == h) {
				JOptionPane.showMessageDialog(this, "HN & N axes in "
						+ "HNCA spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (h == c) {
				JOptionPane.showMessageDialog(this, "HN & CA axes in "
						+ "HNCA spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		if (hncocaCB.getSelectedIndex() != 0) {
			int n = hncocanCB.getSelectedIndex();
			int c = hncocacCB.getSelectedIndex();
			int h = hncocahCB.getSelectedIndex();
			if (n == c) {
				JOptionPane.showMessageDialog(this, "CA & N axes in "
						+ "HNCOCA spectrum should no be identical.\n",
						"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (n == h) {
				JOptionPane.showMessageDialog(this, "HN & N axes in "
						+ "HNCOCA spectrum should no be identical.\n",
						"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (h == c) {
				JOptionPane.showMessageDialog(this, "HN & CA axes in "
						+ "HNCOCA spectrum should no be identical.\n",
						"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		if (cchCB.getSelectedIndex() != 0) {
			int cb = cchcbCB.getSelectedIndex();
			int c = cchcCB.getSelectedIndex();
			int h = cchhCB.getSelectedIndex();
			if (cb == c) {
				JOptionPane.showMessageDialog(this, "C & CH axes in "
						+ "CCH spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (cb == h) {
				JOptionPane.showMessageDialog(this, "H & CH axes in "
						+ "CCH spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (h == c) {
				JOptionPane.showMessageDialog(this, "H & C axes in "
						+ "CCH spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		// The six comparisons below cover every pair among the four 4DNOE axes.
		if (noeCB.getSelectedIndex() != 0) {
			int n = noenCB.getSelectedIndex();
			int hn = noehnCB.getSelectedIndex();
			int c = noecCB.getSelectedIndex();
			int hc = noehcCB.getSelectedIndex();
			if (n == hn) {
				JOptionPane.showMessageDialog(this, "N & HN axes in "
						+ "4DNOE spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (n == c) {
				JOptionPane.showMessageDialog(this, "N & C axes in "
						+ "4DNOE spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (n == hc) {
				JOptionPane.showMessageDialog(this, "N & HC axes in "
						+ "4DNOE spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (c == hn) {
				JOptionPane.showMessageDialog(this, "C & HN axes in "
						+ "4DNOE spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (hc == hn) {
				JOptionPane.showMessageDialog(this, "HC & HN axes in "
						+ "4DNOE spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			} else if (c == hc) {
				JOptionPane.showMessageDialog(this, "C & HC axes in "
						+ "4DNOE spectrum should no be identical.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		if (hsqcCB.getSelectedIndex() != 0) {
			if (hsqcsCB.getSelectedIndex() == 0) {
				JOptionPane.showMessageDialog(
						this,
						"Please specify the sign of Non-Alias "
								+ "Signal in HSQC spectrum.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		if (hncaCB.getSelectedIndex() != 0) {
			if (hncasCB.getSelectedIndex() == 0) {
				JOptionPane.showMessageDialog(
						this,
						"Please specify the sign of Non-Alias "
								+ "Signal in HNCA spectrum.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		if (hncocaCB.getSelectedIndex() != 0) {
			if (hncocasCB.getSelectedIndex() == 0) {
				JOptionPane.showMessageDialog(this,
						"Please specify the sign of Non-Alias "
								+ "Signal in HNCOCA spectrum.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		if (cchCB.getSelectedIndex() != 0) {
			if (cchsCB.getSelectedIndex() == 0) {
				JOptionPane.showMessageDialog(this,
						"Please specify the sign of Non-Alias "
								+ "Signal in CCH spectrum.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		if (noeCB.getSelectedIndex() != 0) {
			if (noesCB.getSelectedIndex() == 0) {
				JOptionPane.showMessageDialog(this,
						"Please specify the sign of Non-Alias "
								+ "Signal in 4DNOE spectrum.\n", "WARNING",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		return true;
	}

	/**
	 * Writes nothing unless verifyInput passes. For each role it stores the view file, sign, ID,
	 * order code and one SPDimension per axis. The order code packs the original FID numbers of
	 * the chosen axes as decimal digits, thousands first, so each must be a single digit for the
	 * handlers to decode it.
	 */
	public void apply() {
		if (verifyInput() == false)
			return;
		XYZ4Dparameters par = getXYZ4D().getParameters();

		// The list is looked up again here, so it must be unchanged since refresh for box index
		// minus one to name the same view.
		ArrayList<SpectrumView> splist = getXYZ4D().getOverAllControlFrame()
				.getProject().getSpectrumViewList();

		int spn = hsqcCB.getSelectedIndex() - 1;
		// After verifyInput passes, only the HNCOCA role can reach this branch. It sets the file
		// to none and the ID to -1, leaving that role's sign, order and dimensions as they were.
		if (spn == -1) {
			par.setViewFile(0, "none");
			par.getSpectrumIDs()[0] = -1;
		} else {
			SpectrumView sv = splist.get(spn);
			par.setViewFile(0, sv.getFileName());
			par.getSpectrumSignal()[0] = hsqcsCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[0] = sv.getID();
			// HSQC uses only the thousands digit (H) and the hundreds digit (N). orgfid turns a
			// box index into a FID: with orgfid[0] = {2, 1}, H at box index 1 and N at box index 0
			// give 1*1000 + 2*100 = 1200.
			int order = orgfid[0][hsqchCB.getSelectedIndex()] * 1000 + orgfid[0][hsqcnCB.getSelectedIndex()] * 100;
			par.getSpectrumOrders()[0] = order;
			// The dimension is fetched by its original FID number, the same value encoded in the
			// order, not by its position in the box.
			SPDimension dimh = sv.getSpectrumparameters().getSpectrum().getOrgDimension(orgfid[0][hsqchCB.getSelectedIndex()]);
			par.setDimension(0, 0, dimh);
			// A resolution of 0.0 counts as unset and is filled from the dimension. Any non-zero
			// value already stored is kept, so applying again does not overwrite it.
			if (par.getResolution(0, 0) == 0.0)
				par.setResolution(0, 0, dimh.getResolution());
			SPDimension dimn = sv.getSpectrumparameters().getSpectrum().getOrgDimension(orgfid[0][hsqcnCB.getSelectedIndex()]);
			par.setDimension(0, 1, dimn);
			if (par.getResolution(0, 1) == 0.0)
				par.setResolution(0, 1, dimn.getResolution());
		}

		spn = hncaCB.getSelectedIndex() - 1;
		if (spn == -1) {
			par.setViewFile(1, "none");
			par.getSpectrumIDs()[1] = -1;
		} else {
			SpectrumView sv = splist.get(spn);
			par.setViewFile(1, sv.getFileName());
			par.getSpectrumSignal()[1] = hncasCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[1] = sv.getID();
			// HNCA digits are H thousands, CA hundreds and N tens, with the units digit left at 0.
			// H on FID 3, CA on FID 1 and N on FID 2 give 3120.
			int order = orgfid[1][hncahCB.getSelectedIndex()] * 1000 + orgfid[1][hncacCB.getSelectedIndex()] * 100
					+ orgfid[1][hncanCB.getSelectedIndex()] * 10;
			par.getSpectrumOrders()[1] = order;
			SPDimension dim0 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[1][hncahCB.getSelectedIndex()]);
			par.setDimension(1, 0, dim0);
			if (par.getResolution(1, 0) == 0.0)
				par.setResolution(1, 0, dim0.getResolution());
			SPDimension dim1 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[1][hncacCB.getSelectedIndex()]);
			par.setDimension(1, 1, dim1);
			if (par.getResolution(1, 1) == 0.0)
				par.setResolution(1, 1, dim1.getResolution());
			SPDimension dim2 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[1][hncanCB.getSelectedIndex()]);
			par.setDimension(1, 2, dim2);
			if (par.getResolution(1, 2) == 0.0)
				par.setResolution(1, 2, dim2.getResolution());
		}

		spn = hncocaCB.getSelectedIndex() - 1;
		if (spn == -1) {
			par.setViewFile(2, "none");
			par.getSpectrumIDs()[2] = -1;
		} else {
			SpectrumView sv = splist.get(spn);
			par.setViewFile(2, sv.getFileName());
			par.getSpectrumSignal()[2] = hncocasCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[2] = sv.getID();
			int order = orgfid[2][hncocahCB.getSelectedIndex()] * 1000
					+ orgfid[2][hncocacCB.getSelectedIndex()] * 100
					+ orgfid[2][hncocanCB.getSelectedIndex()] * 10;
			par.getSpectrumOrders()[2] = order;
			SPDimension dim0 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[2][hncocahCB.getSelectedIndex()]);
			par.setDimension(2, 0, dim0);
			if (par.getResolution(2, 0) == 0.0)
				par.setResolution(2, 0, dim0.getResolution());
			SPDimension dim1 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[2][hncocacCB.getSelectedIndex()]);
			par.setDimension(2, 1, dim1);
			if (par.getResolution(2, 1) == 0.0)
				par.setResolution(2, 1, dim1.getResolution());
			SPDimension dim2 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[2][hncocanCB.getSelectedIndex()]);
			par.setDimension(2, 2, dim2);
			if (par.getResolution(2, 2) == 0.0)
				par.setResolution(2, 2, dim2.getResolution());
		}

		spn = cchCB.getSelectedIndex() - 1;
		if (spn == -1) {
			par.setViewFile(3, "none");
			par.getSpectrumIDs()[3] = -1;
		} else {
			SpectrumView sv = splist.get(spn);
			par.setViewFile(3, sv.getFileName());
			par.getSpectrumSignal()[3] = cchsCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[3] = sv.getID();
			// CCH digits are H thousands, C hundreds and CH tens, matching the decoding in the CCH
			// handler.
			int order = orgfid[3][cchhCB.getSelectedIndex()] * 1000 + orgfid[3][cchcCB.getSelectedIndex()] * 100
					+ orgfid[3][cchcbCB.getSelectedIndex()] * 10;
			par.getSpectrumOrders()[3] = order;
			SPDimension dim0 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[3][cchhCB.getSelectedIndex()]);
			par.setDimension(3, 0, dim0);
			if (par.getResolution(3, 0) == 0.0)
				par.setResolution(3, 0, dim0.getResolution());
			SPDimension dim1 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[3][cchcCB.getSelectedIndex()]);
			par.setDimension(3, 1, dim1);
			if (par.getResolution(3, 1) == 0.0)
				par.setResolution(3, 1, dim1.getResolution());
			SPDimension dim2 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[3][cchcbCB.getSelectedIndex()]);
			par.setDimension(3, 2, dim2);
			if (par.getResolution(3, 2) == 0.0)
				par.setResolution(3, 2, dim2.getResolution());
		}

		spn = noeCB.getSelectedIndex() - 1;
		if (spn == -1) {
			par.setViewFile(4, "none");
			par.getSpectrumIDs()[4] = -1;
		} else {
			SpectrumView sv = splist.get(spn);
			par.setViewFile(4, sv.getFileName());
			par.getSpectrumSignal()[4] = noesCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[4] = sv.getID();
			// 4DNOE is the only role that uses all four digits: HC, C, HN and N. HC on FID 1, C on
			// 3, HN on 2 and N on 4 give 1324.
			int order = orgfid[4][noehcCB.getSelectedIndex()] * 1000 + orgfid[4][noecCB.getSelectedIndex()] * 100
					+ orgfid[4][noehnCB.getSelectedIndex()] * 10
					+ orgfid[4][noenCB.getSelectedIndex()];
			par.getSpectrumOrders()[4] = order;
			SPDimension dim0 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[4][noehcCB.getSelectedIndex()]);
			par.setDimension(4, 0, dim0);
			if (par.getResolution(4, 0) == 0.0)
				par.setResolution(4, 0, dim0.getResolution());
			SPDimension dim1 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[4][noecCB.getSelectedIndex()]);
			par.setDimension(4, 1, dim1);
			if (par.getResolution(4, 1) == 0.0)
				par.setResolution(4, 1, dim1.getResolution());
			SPDimension dim2 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[4][noehnCB.getSelectedIndex()]);
			par.setDimension(4, 2, dim2);
			if (par.getResolution(4, 2) == 0.0)
				par.setResolution(4, 2, dim2.getResolution());
			SPDimension dim3 = sv.getSpectrumparameters().getSpectrum()
					.getOrgDimension(orgfid[4][noenCB.getSelectedIndex()]);
			par.setDimension(4, 3, dim3);
			if (par.getResolution(4, 3) == 0.0)
				par.setResolution(4, 3, dim3.getResolution());
		}

	}

	/**
	 * Runs when the HSQC selection changes outside refresh. It lists the chosen spectrum's
	 * dimensions in both axis boxes, records their original FIDs in orgfid row 0, then decodes the
	 * stored order to preselect H and N. Choosing None leaves both axis boxes empty.
	 */
	public void hsqcCB_actionPerformed(ActionEvent e) {
		if (refreshing == true)
			return;
		// Zeroes only element 0 of the row. The loop below overwrites one entry per dimension of
		// the new spectrum.
		Array.setInt(orgfid[0], 0, 0);
		hsqchCB.removeAllItems();
		hsqcnCB.removeAllItems();
		if (hsqcCB.getSelectedIndex() == 0)
			return;
		SpectrumView sv = getXYZ4D().getOverAllControlFrame()
				.getProject().getSpectrumViewList().get(
						hsqcCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();

		// Dimensions are numbered from 1, so box position i holds dimension i+1, and orgfid keeps
		// its original FID at the same position.
		for (int i = 0; i < sp.getDimensionCount(); i++) {
			hsqchCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			hsqcnCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[0][i] = sp.getDimension(i + 1).getOrigFID();
		}
		int order = getXYZ4D().getParameters().getSpectrumOrders()[0];
		// Decodes the digits written by apply: order 1200 gives x = 1 (H) and y = 2 (N).
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		// Only the first two listed dimensions are checked. A FID equal to x selects the H box;
		// otherwise, a FID equal to y selects the N box. A box with no match keeps its first item,
		// which the first addItem selected.
		for (int i = 0; i < 2; i++) {
			int n = orgfid[0][i];
			if (n == x)
				hsqchCB.setSelectedIndex(i);
			else if (n == y)
				hsqcnCB.setSelectedIndex(i);
		}
	}

	/**
	 * Same steps as the HSQC handler, for row 1 with three axis boxes. The decoding loop stops at
	 * three dimensions or at the spectrum's dimension count, whichever is smaller.
	 */
	public void hncaCB_actionPerformed(ActionEvent e) {
		if (refreshing == true)
			return;
		Array.setInt(orgfid[1], 0, 0);

		hncacCB.removeAllItems();
		hncahCB.removeAllItems();
		hncanCB.removeAllItems();
		if (hncaCB.getSelectedIndex() == 0)
			return;

		SpectrumView sv = getXYZ4D().getOverAllControlFrame()
				.getProject().getSpectrumViewList().get(
						hncaCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();

		for (int i = 0; i < sp.getDimensionCount(); i++) {
			hncacCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			hncahCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			hncanCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[1][i] = sp.getDimension(i + 1).getOrigFID();
		}
		int order = getXYZ4D().getParameters().getSpectrumOrders()[1];
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		// Order 3120 decodes to x = 3 (H), y = 1 (CA) and z = 2 (N).
		int z = (order - x * 1000 - y * 100) / 10;
		for (int i = 0; i < 3 && i < sp.getDimensionCount(); i++) {
			int n = orgfid[1][i];
			// In this else-if chain, a dimension that matches x is not also tested against y or z,
			// so each dimension preselects at most one box.
			if (n == x)
				hncahCB.setSelectedIndex(i);
			else if (n == y)
				hncacCB.setSelectedIndex(i);
			else if (n == z)
				hncanCB.setSelectedIndex(i);
		}
	}

	/**
	 * Mirrors the HNCA handler for row 2, decoding H, CA and N from the HNCOCA order code.
	 */
	public void hncocaCB_actionPerformed(ActionEvent e) {
		if (refreshing == true)
			return;
		Array.setInt(orgfid[2], 0, 0);

		hncocacCB.removeAllItems();
		hncocahCB.removeAllItems();
		hncocanCB.removeAllItems();
		if (hncocaCB.getSelectedIndex() == 0)
			return;
		SpectrumView sv = getXYZ4D().getOverAllControlFrame()
				.getProject().getSpectrumViewList().get(
						hncocaCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();

		for (int i = 0; i < sp.getDimensionCount(); i++) {
			hncocacCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			hncocahCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			hncocanCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[2][i] = sp.getDimension(i + 1).getOrigFID();
		}
		int order = getXYZ4D().getParameters().getSpectrumOrders()[2];
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		int z = (order - x * 1000 - y * 100) / 10;
		for (int i = 0; i < 3 && i < sp.getDimensionCount(); i++) {
			int n = orgfid[2][i];
			if (n == x)
				hncocahCB.setSelectedIndex(i);
			else if (n == y)
				hncocacCB.setSelectedIndex(i);
			else if (n == z)
				hncocanCB.setSelectedIndex(i);
		}
	}

	/**
	 * Mirrors the HNCA handler for row 3, with the hundreds digit selecting the C box and the tens
	 * digit selecting the CH box.
	 */
	public void cchCB_actionPerformed(ActionEvent e) {
		if (refreshing == true)
			return;
		Array.setInt(orgfid[3], 0, 0);
		cchcbCB.removeAllItems();
		cchcCB.removeAllItems();
		cchhCB.removeAllItems();
		if (cchCB.getSelectedIndex() == 0)
			return;

		SpectrumView sv = getXYZ4D().getOverAllControlFrame()
				.getProject().getSpectrumViewList().get(
						cchCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();

		for (int i = 0; i < sp.getDimensionCount(); i++) {
			cchcbCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			cchcCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			cchhCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[3][i] = sp.getDimension(i + 1).getOrigFID();
		}
		int order = getXYZ4D().getParameters().getSpectrumOrders()[3];
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		int z = (order - x * 1000 - y * 100) / 10;
		for (int i = 0; i < 3 && i < sp.getDimensionCount(); i++) {
			int n = orgfid[3][i];
			if (n == x)
				cchhCB.setSelectedIndex(i);
			else if (n == y)
				cchcCB.setSelectedIndex(i);
			else if (n == z)
				cchcbCB.setSelectedIndex(i);
		}
	}

	/**
	 * Four-axis version of the same steps for row 4. The units digit a selects the N box, and the
	 * loop covers at most four dimensions.
	 */
	public void noeCB_actionPerformed(ActionEvent e) {
		if (refreshing == true)
			return;
		Array.setInt(orgfid[4], 0, 0);
		noecCB.removeAllItems();
		noehcCB.removeAllItems();
		noehnCB.removeAllItems();
		noenCB.removeAllItems();
		if (noeCB.getSelectedIndex() == 0)
			return;
		SpectrumView sv = getXYZ4D().getOverAllControlFrame()
				.getProject().getSpectrumViewList().get(
						noeCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();
		for (int i = 0; i < sp.getDimensionCount(); i++) {
			noecCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			noehcCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			noehnCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			noenCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[4][i] = sp.getDimension(i + 1).getOrigFID();
		}
		int order = getXYZ4D().getParameters().getSpectrumOrders()[4];
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		int z = (order - x * 1000 - y * 100) / 10;
		// Order 1324 gives x = 1, y = 3, z = 2 and a = 4.
		int a = order - x * 1000 - y * 100 - z * 10;
		for (int i = 0; i < 4 && i < sp.getDimensionCount(); i++) {
			int n = orgfid[4][i];
			if (n == x)
				noehcCB.setSelectedIndex(i);
			else if (n == y)
				noecCB.setSelectedIndex(i);
			else if (n == z)
				noehnCB.setSelectedIndex(i);
			else if (n == a)
				noenCB.setSelectedIndex(i);
		}

	}

	/**
	 * Closes without applying, so only changes already written by Apply or OK remain in the
	 * parameters.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Reloads every box from the stored parameters, dropping edits that were not applied.
	 */
	public void resetB_actionPerformed(ActionEvent e) {
		this.refresh();
	}

	/**
	 * A failed check shows its warning and leaves the frame open, with nothing saved.
	 */
	public void okB_actionPerformed(ActionEvent e) {
		if (verifyInput() == false)
			return;
		// apply runs verifyInput again, which now passes without a dialog. The project is saved
		// after the parameters are written and before the frame closes.
		this.apply();
		getXYZ4D().saveProject();
		this.dispose();
	}

	/**
	 * apply runs verifyInput itself, so a failed check shows its warning and changes nothing.
	 */
	public void applyB_actionPerformed(ActionEvent e) {
		this.apply();
	}

	/**
	 * The choices are checked and applied first, so updateSpectra runs against the parameters just
	 * written. The peak-picking dialog then opens with this frame as its owner.
	 */
	public void peakpickB_actionPerformed(ActionEvent e) {
		if (verifyInput() == false)
			return;
		this.apply();
		this.updateSpectra();
		PeakPickingDialog ppd = new PeakPickingDialog(this, "Peak-picking",
				false);
		ppd.setVisible(true);
	}

	/**
	 * Neither verifies nor applies, so it works before any spectrum has been chosen. update is
	 * called only after the sequence frame is made visible.
	 */
	public void sequenceB_actionPerformed(ActionEvent e) {
		SequenceFrame sf = new SequenceFrame(getXYZ4D().getProject());
		sf.setVisible(true);
		sf.update();
	}

	/**
	 * Passes the live parameters object. Non-zero resolutions stored there are the ones apply
	 * keeps instead of filling from the spectrum dimensions.
	 */
	public void resolutionB_actionPerformed(ActionEvent e) {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		ResolutionDialog rd = new ResolutionDialog(this, par);
		rd.setVisible(true);
	}

}
