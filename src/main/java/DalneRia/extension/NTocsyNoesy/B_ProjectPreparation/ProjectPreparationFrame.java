/*
 * Swing window where the user picks which loaded spectrum of the project serves as the HSQC, TOCSY
 * and NOESY input, which of its axes plays each role, and the sign of its non-aliased peaks.
 * refresh fills the three spectrum pickers from the project's view list and reselects the stored
 * choices. Each picker's handler then rebuilds that spectrum's axis pickers and the orgfid row
 * that maps a picker position to an original FID number. apply, once verifyInput passes, writes
 * file name, ID, sign, packed axis order, dimensions and default resolutions into the control
 * frame's NTocsyNoesyparameters. OK, Apply and Peak-Picking all go through apply, Reset rereads
 * the parameters, and Cancel closes without writing.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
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

/**
 * Holds one row of pickers per spectrum role: 0 is HSQC, 1 TOCSY and 2 NOESY, the same slot used
 * in the parameters' ID, signal, order and dimension arrays. Each adapter class at the end
 * forwards one button or picker event to a handler here.
 */
public class ProjectPreparationFrame extends JFrame {

	/**
	 * Owning control frame, kept as Object and cast back by getNTocsyNoesy; every parameter read
	 * and write goes through it.
	 */
	private Object NTocsyNoesy = null;

	/**
	 * True while refresh empties and refills the spectrum pickers; removeAllItems and addItem fire
	 * action events, and the three picker handlers return early while this is set so they don't
	 * rebuild axis lists from a half-filled list.
	 */
	private boolean refreshing = false;

	/**
	 * Row r (0 HSQC, 1 TOCSY, 2 NOESY) maps an axis picker's position to that axis's original FID
	 * number; if dimension 1 of the TOCSY spectrum came from FID 3, orgfid[1][0] is 3. The four
	 * columns cover spectra with up to four dimensions.
	 */
	private int[][] orgfid = new int[5][4];

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanel1 = new JPanel();

	TitledBorder titledBorder1 = new TitledBorder("Spectral Specification");

	GridLayout gridLayout1 = new GridLayout();

	JPanel jPanel4 = new JPanel();

	JPanel jPanel5 = new JPanel();

	JPanel jPanel6 = new JPanel();

	GridLayout gridLayout2 = new GridLayout();

	GridLayout gridLayout3 = new GridLayout();

	GridLayout gridLayout4 = new GridLayout();

	JPanel jPanel7 = new JPanel();

	JPanel jPanel8 = new JPanel();

	JPanel jPanel9 = new JPanel();

	JPanel jPanel10 = new JPanel();

	JPanel jPanel11 = new JPanel();

	JPanel jPanel12 = new JPanel();

	JComboBox hsqcCB = new JComboBox();

	JLabel jLabel1 = new JLabel();

	JComboBox hsqcnCB = new JComboBox();

	JLabel jLabel2 = new JLabel();

	JComboBox hsqchCB = new JComboBox();

	JLabel jLabel3 = new JLabel();

	FlowLayout flowLayout1 = new FlowLayout();

	FlowLayout flowLayout2 = new FlowLayout();

	FlowLayout flowLayout3 = new FlowLayout();

	JComboBox tocsyCB = new JComboBox();

	JLabel jLabel4 = new JLabel();

	FlowLayout flowLayout4 = new FlowLayout();

	JComboBox tocsynCB = new JComboBox();

	JLabel jLabel5 = new JLabel();

	JComboBox tocsycCB = new JComboBox();

	JLabel jLabel6 = new JLabel();

	JComboBox tocsyhCB = new JComboBox();

	JLabel jLabel7 = new JLabel();

	FlowLayout flowLayout5 = new FlowLayout();

	FlowLayout flowLayout6 = new FlowLayout();

	JComboBox noesyCB = new JComboBox();

	JLabel jLabel8 = new JLabel();

	JComboBox noesynCB = new JComboBox();

	JLabel jLabel9 = new JLabel();

	JComboBox noesycCB = new JComboBox();

	JLabel jLabel10 = new JLabel();

	JComboBox noesyhCB = new JComboBox();

	JLabel jLabel11 = new JLabel();

	JPanel jPanel17 = new JPanel();

	JButton cancelB = new JButton();

	JButton applyB = new JButton();

	JButton okB = new JButton();

	JButton resetB = new JButton();

	JLabel signal1L = new JLabel();

	JLabel signal2L = new JLabel();

	JLabel signal3L = new JLabel();

	/**
	 * Shared item list for the three sign pickers; it is declared above them because field
	 * initializers run top to bottom. Picker position p stands for stored signal p - 1: '---' is
	 * -1, Positive 0, Negative 1.
	 */
	String[] sign = { "---", "Positive", "Negative" };
	JComboBox hsqcsCB = new JComboBox(sign);

	JComboBox tocsysCB = new JComboBox(sign);

	JComboBox noesysCB = new JComboBox(sign);

	JPanel jPanel18 = new JPanel();

	JButton peakpickB = new JButton();

	JButton sequenceB = new JButton();

	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	JButton resolutionB = new JButton();

	/**
	 * Builds the widgets, then initialize loads spectra and selections from the control frame's
	 * parameters. Any exception from these steps is printed and swallowed, so the frame can exist
	 * only partly set up.
	 */
	public ProjectPreparationFrame(NTocsyNoesyOverAllControlFrame xyz) {
		NTocsyNoesy = xyz;
		// Starts every axis mapping at 0 before any picker handler fills it.
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				orgfid[i][j] = 0;
			}
		}

		try {
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			jbInit();
			initialize();

			// Centres a 450 by 390 window, clamped to the screen size; on a 1920 by 1080 screen
			// its top-left corner lands at (735, 345).
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			this.setPreferredSize(new Dimension(450, 390));
			Dimension frameSize = this.getPreferredSize();
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			this.setLocation((screenSize.width - frameSize.width) / 2,
					(screenSize.height - frameSize.height) / 2);
			this.setSize(frameSize);
		}

		catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The cast cannot fail for a non-null value, since the constructor only accepts this type.
	 */
	public NTocsyNoesyOverAllControlFrame getNTocsyNoesy() {
		return (NTocsyNoesyOverAllControlFrame) NTocsyNoesy;
	}

	/**
	 * Lays out a titled three-row grid at the top (per spectrum: picker with sign, then axis
	 * pickers), the three tool buttons in the centre and Reset, OK, Apply and Cancel at the
	 * bottom. Only the spectrum pickers and buttons get listeners; axis and sign pickers are read
	 * only when verifyInput or apply runs.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(3);
		jPanel6.setLayout(gridLayout2);
		gridLayout2.setColumns(1);
		gridLayout2.setRows(2);
		jPanel5.setLayout(gridLayout3);
		gridLayout3.setColumns(1);
		gridLayout3.setRows(2);
		jPanel4.setLayout(gridLayout4);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		jLabel1.setPreferredSize(new Dimension(50, 14));
		jLabel1.setText("HSQC  : ");
		jPanel7.setLayout(flowLayout1);
		jLabel2.setText("  N  ");
		jLabel3.setText("  HN ");
		hsqcCB.setMinimumSize(new Dimension(10, 19));
		hsqcCB.setPreferredSize(new Dimension(130, 19));

		hsqcCB
				.addActionListener(new ProjectPreparationFrame_hsqcCB_actionAdapter(
						this));

		jPanel8.setLayout(flowLayout2);
		hsqchCB.setPreferredSize(new Dimension(80, 19));
		hsqcnCB.setPreferredSize(new Dimension(80, 19));
		jPanel9.setLayout(flowLayout3);
		jLabel4.setPreferredSize(new Dimension(50, 14));
		jLabel4.setText("TOCSY  :  ");
		jPanel10.setLayout(flowLayout4);
		jLabel5.setText("  N  ");
		jLabel6.setText("  H  ");
		jLabel7.setText("  HN  ");
		jPanel11.setLayout(flowLayout5);
		jPanel12.setLayout(flowLayout6);
		jLabel8.setPreferredSize(new Dimension(50, 14));
		jLabel8.setText("NOESY  :  ");
		jLabel9.setText("  N  ");
		jLabel10.setText("  H  ");
		jLabel11.setText("  HN  ");
		tocsyCB.setPreferredSize(new Dimension(130, 19));

		tocsyCB
				.addActionListener(new ProjectPreparationFrame_tocsyCB_actionAdapter(
						this));

		noesyCB.setPreferredSize(new Dimension(130, 19));

		noesyCB
				.addActionListener(new ProjectPreparationFrame_noesyCB_actionAdapter(
						this));

		tocsyhCB.setPreferredSize(new Dimension(80, 19));
		tocsycCB.setPreferredSize(new Dimension(80, 19));
		tocsynCB.setPreferredSize(new Dimension(80, 19));
		noesyhCB.setPreferredSize(new Dimension(80, 19));
		noesycCB.setPreferredSize(new Dimension(80, 19));
		noesynCB.setPreferredSize(new Dimension(80, 19));
		jPanel4.setBackground(Color.lightGray);
		jPanel4.setBorder(BorderFactory.createLineBorder(Color.black));
		jPanel5.setBackground(Color.white);
		jPanel6.setBorder(BorderFactory.createLineBorder(Color.black));
		jPanel17.setBorder(BorderFactory.createLoweredBevelBorder());
		cancelB.setText("Cancel");

		cancelB
				.addActionListener(new ProjectPreparationFrame_cancelB_actionAdapter(
						this));

		applyB.setText("Apply");

		applyB.addActionListener(new ProjectPreparationFrame_applyB_actionAdapter(
				this));

		okB.setText("O K");

		okB.addActionListener(new ProjectPreparationFrame_okB_actionAdapter(
				this));

		resetB.setText("Reset");

		resetB.addActionListener(new ProjectPreparationFrame_resetB_actionAdapter(
				this));

		this.setTitle("Project Preparation");
		jPanel18.setLayout(verticalFlowLayout1);
		peakpickB.setFont(new Font("Tahoma", Font.ITALIC, 15));
		peakpickB.setText("Peak-Picking ... ");

		peakpickB
				.addActionListener(new ProjectPreparationFrame_peakpickB_actionAdapter(
						this));

		sequenceB.setFont(new Font("Tahoma", Font.ITALIC, 15));
		sequenceB.setText(" Sequence Specification ... ");

		sequenceB
				.addActionListener(new ProjectPreparationFrame_sequenceB_actionAdapter(
						this));

		verticalFlowLayout1.setVgap(3);
		resolutionB.setFont(new java.awt.Font("Tahoma", 0, 15));
		resolutionB.setText("Spectral Resolution Specification ...");

		resolutionB
				.addActionListener(new ProjectPreparationFrame_resolutionB_actionAdapter(
						this));

		// Axis pickers follow their labels: hsqchCB sits after HN and hsqcnCB after N; in the
		// TOCSY and NOESY rows the h picker sits after HN, the c picker after H and the n picker
		// after N.
		this.jPanel1.add(jPanel6, null);
		jPanel6.add(jPanel7, null);
		jPanel6.add(jPanel8, null);
		jPanel8.add(jLabel3, null);
		jPanel8.add(hsqchCB, null);
		jPanel8.add(jLabel2, null);
		jPanel8.add(hsqcnCB, null);
		jPanel1.add(jPanel5, null);
		jPanel5.add(jPanel9, null);
		jPanel9.add(jLabel4, null);
		jPanel9.add(tocsyCB, null);
		jPanel5.add(jPanel10, null);
		jPanel10.add(jLabel7, null);
		jPanel10.add(tocsyhCB, null);
		jPanel10.add(jLabel6, null);
		jPanel10.add(tocsycCB, null);
		jPanel10.add(jLabel5, null);
		jPanel10.add(tocsynCB, null);
		jPanel1.add(jPanel4, null);
		jPanel4.add(jPanel11, null);
		jPanel11.add(jLabel8, null);
		jPanel11.add(noesyCB, null);
		jPanel4.add(jPanel12, null);
		jPanel12.add(jLabel11, null);
		jPanel12.add(noesyhCB, null);
		jPanel12.add(jLabel10, null);
		jPanel12.add(noesycCB, null);
		jPanel12.add(jLabel9, null);
		jPanel12.add(noesynCB, null);
		jPanel7.add(jLabel1, null);
		jPanel7.add(hsqcCB, null);

		hsqcsCB.setPreferredSize(new Dimension(80, 19));
		tocsysCB.setPreferredSize(new Dimension(80, 19));
		noesysCB.setPreferredSize(new Dimension(80, 19));
		signal1L.setText("Non-Alias Signal : ");
		signal2L.setText("Non-Alias Signal : ");
		signal3L.setText("Non-Alias Signal : ");

		jPanel7.add(signal1L);
		jPanel7.add(hsqcsCB);
		jPanel9.add(signal2L);
		jPanel9.add(tocsysCB);
		jPanel11.add(signal3L);
		jPanel11.add(noesysCB);

		// Buttons go south, tool buttons centre and the spectral block north, so the centre panel
		// takes whatever height the 390-pixel size leaves.
		this.getContentPane().add(jPanel17, BorderLayout.SOUTH);
		jPanel17.add(resetB, null);
		jPanel17.add(okB, null);
		jPanel17.add(applyB, null);
		jPanel17.add(cancelB, null);
		this.getContentPane().add(jPanel18, java.awt.BorderLayout.CENTER);
		jPanel18.add(peakpickB, null);
		jPanel18.add(sequenceB, null);
		jPanel18.add(resolutionB, null);
		this.getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);
		jPanel1.setBorder(titledBorder1);
	}

	/**
	 * updateSpectra prepares datasets and axis order first; refresh then reads the stored IDs,
	 * signs and orders to fill the pickers.
	 */
	private void initialize() {
		updateSpectra();
		refresh();
	}

	/**
	 * For each role whose view the parameters return, initializes that role's dataset and sets
	 * display flags: peak label status 0, positive peaks shown, negative peaks shown only for
	 * TOCSY. CorrectDimensionOrder then runs for roles 0, 1 and 2 whether or not a view was found.
	 * Peak-picking calls this again after apply so the new selection is loaded.
	 */
	public void updateSpectra() {
		NTocsyNoesyparameters par = this.getNTocsyNoesy().getParameters();
		SpectrumView hsqc = par.getHSQC(true);
		if (hsqc != null) {
			par.initializeHSQCdataset(0);
			SpectrumParameters spar = hsqc.getSpectrumparameters();
			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(false);
		}
		SpectrumView tocsy = par.getTOCSY(true);
		if (tocsy != null) {
			par.initializeTOCSYdataset();

			SpectrumParameters spar = tocsy.getSpectrumparameters();
			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(true);
		}
		SpectrumView noesy = par.getNOESY(true);
		if (noesy != null) {
			par.initializeNOESYdataset();
			SpectrumParameters spar = noesy.getSpectrumparameters();

			spar.setPeakLabelStatus(0);
			spar.setShowPositive(true);
			spar.setShowNegative(false);
		}
		NTocsyNoesycore.CorrectDimensionOrder(this.getNTocsyNoesy(), 0);
		NTocsyNoesycore.CorrectDimensionOrder(this.getNTocsyNoesy(), 1);
		NTocsyNoesycore.CorrectDimensionOrder(this.getNTocsyNoesy(), 2);
	}

	public static void main(String args[]) {
		ProjectPreparationFrame f = new ProjectPreparationFrame(null);
		f.setVisible(true);
	}

	/**
	 * Rebuilds every picker from the project and the stored parameters, discarding selections not
	 * yet applied; Reset calls it directly.
	 */
	public void refresh() {
		// Stays on while lists are emptied and refilled, so the addItem that auto-selects None
		// does not trigger the picker handlers.
		refreshing = true;
		hsqcCB.removeAllItems();
		tocsyCB.removeAllItems();
		noesyCB.removeAllItems();
		// None takes position 0, so view i of the project list sits at picker position i + 1;
		// apply and the handlers subtract one to get the list index back.
		hsqcCB.addItem("None");
		tocsyCB.addItem("None");
		noesyCB.addItem("None");
		ArrayList<SpectrumView> splist = this.getNTocsyNoesy()
				.getOverAllControlFrame().getProject().getSpectrumViewList();
		for (int i = 0; i < splist.size(); i++) {
			SpectrumView sv = splist.get(i);
			hsqcCB.addItem(sv.getName());
			tocsyCB.addItem(sv.getName());
			noesyCB.addItem(sv.getName());
		}
		// Axis lists start empty; they are refilled only when a spectrum picker's handler runs for
		// a matched spectrum below.
		hsqchCB.removeAllItems();
		hsqcnCB.removeAllItems();
		tocsycCB.removeAllItems();
		tocsyhCB.removeAllItems();
		tocsynCB.removeAllItems();
		noesycCB.removeAllItems();
		noesyhCB.removeAllItems();
		noesynCB.removeAllItems();

		// Stored signal -1, 0 or 1 becomes position 0, 1 or 2 of the sign picker.
		int[] sign = this.getNTocsyNoesy().getParameters().getSpectrumSignal();
		hsqcsCB.setSelectedIndex(sign[0] + 1);
		tocsysCB.setSelectedIndex(sign[1] + 1);
		noesysCB.setSelectedIndex(sign[2] + 1);

		// Cleared before reselecting, so each setSelectedIndex below fires the matching handler,
		// which fills that spectrum's axis lists and restores its stored axis order. A role whose
		// stored ID matches no view keeps None and empty axis lists.
		refreshing = false;
		// Each view is tested against the HSQC, TOCSY and NOESY IDs in that order and can set at
		// most one picker.
		for (int i = 0; i < splist.size(); i++) {
			SpectrumView sv = splist.get(i);
			long[] ids = this.getNTocsyNoesy().getParameters().getSpectrumIDs();
			if (sv.getID() == ids[0]) {
				hsqcCB.setSelectedIndex(i + 1);
			}
			else if (sv.getID() == ids[1]) {
				tocsyCB.setSelectedIndex(i + 1);
			}
			else if (sv.getID() == ids[2]) {
				noesyCB.setSelectedIndex(i + 1);
			}
		}

	}

	/**
	 * The first failing check shows one warning and returns false: all three spectra chosen, then
	 * axes pairwise distinct within each spectrum, then a sign chosen for each. Axes are compared
	 * by picker position, so two axes clash when they point at the same dimension.
	 */
	public boolean verifyInput() {
		if (hsqcCB.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(this,
					"HSQC spectrum is compulsory.\n", "WARNING",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (tocsyCB.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(this,
					"TOCSY spectrum is compulsory.\n", "WARNING",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (noesyCB.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(this,
					"NOESY spectrum is compulsory.\n", "WARNING",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// HSQC uses two axes; empty axis lists also compare equal, both giving -1.
		if (hsqcCB.getSelectedIndex() != 0) {
			if (hsqcnCB.getSelectedIndex() == hsqchCB.getSelectedIndex()) {
				JOptionPane
						.showMessageDialog(
								this,
								"HN & N axes in HSQC spectrum should no be identical.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		// n, c and h are the positions in the pickers shown after N, H and HN; each of the three
		// pairs must differ.
		if (tocsyCB.getSelectedIndex() != 0) {
			int n = tocsynCB.getSelectedIndex();
			int c = tocsycCB.getSelectedIndex();
			int h = tocsyhCB.getSelectedIndex();
			if (n == c) {
				JOptionPane
						.showMessageDialog(
								this,
								"H & N axes in TOCSY spectrum should no be identical.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (n == h) {
				JOptionPane
						.showMessageDialog(
								this,
								"HN & N axes in TOCSY spectrum should no be identical.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (h == c) {
				JOptionPane
						.showMessageDialog(
								this,
								"HN & H axes in TOCSY spectrum should no be identical.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		if (noesyCB.getSelectedIndex() != 0) {
			int n = noesynCB.getSelectedIndex();
			int c = noesycCB.getSelectedIndex();
			int h = noesyhCB.getSelectedIndex();
			if (n == c) {
				JOptionPane
						.showMessageDialog(
								this,
								"H & N axes in NOESY spectrum should no be identical.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (n == h) {
				JOptionPane
						.showMessageDialog(
								this,
								"HN & N axes in NOESY spectrum should no be identical.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (h == c) {
				JOptionPane
						.showMessageDialog(
								this,
								"HN & H axes in NOESY spectrum should no be identical.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		// Sign position 0 is '---', meaning no sign was picked.
		if (hsqcCB.getSelectedIndex() != 0)
			if (hsqcsCB.getSelectedIndex() == 0) {
				JOptionPane
						.showMessageDialog(
								this,
								"Please specify the sign of Non-Alias Signal in HSQC spectrum.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		if (tocsyCB.getSelectedIndex() != 0)
			if (tocsysCB.getSelectedIndex() == 0) {
				JOptionPane
						.showMessageDialog(
								this,
								"Please specify the sign of Non-Alias Signal in TOCSY spectrum.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		if (noesyCB.getSelectedIndex() != 0)
			if (noesysCB.getSelectedIndex() == 0) {
				JOptionPane
						.showMessageDialog(
								this,
								"Please specify the sign of Non-Alias Signal in NOESY spectrum.\n",
								"WARNING", JOptionPane.WARNING_MESSAGE);
				return false;
			}

		return true;
	}

	/**
	 * Does nothing if verifyInput fails, which has already shown the warning. Otherwise stores,
	 * per role, file name, view ID, sign, packed axis order and the SPDimension of each chosen
	 * axis.
	 */
	public void apply() {
		if (!verifyInput()) {
			return;
		}
		NTocsyNoesyparameters par = this.getNTocsyNoesy().getParameters();
		ArrayList<SpectrumView> splist = this.getNTocsyNoesy()
				.getOverAllControlFrame().getProject().getSpectrumViewList();

		// Picker position minus one is the project list index; -1 means None, stored as file
		// 'none' and ID -1.
		int spn = hsqcCB.getSelectedIndex() - 1;
		if (spn == -1) {
			par.setViewFile(0, "none");
			par.getSpectrumIDs()[0] = -1;
		}
		else {
			SpectrumView sv = splist.get(spn);
			par.setViewFile(0, sv.getFileName());
			par.getSpectrumSignal()[0] = hsqcsCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[0] = sv.getID();
            // Axis order is stored as digits of the original FID numbers: first*1000 + second*100 (+ third*10)
            int order = orgfid[0][hsqchCB.getSelectedIndex()] * 1000 + orgfid[0][hsqcnCB.getSelectedIndex()] * 100;
            par.getSpectrumOrders()[0] = order;
            // Dimensions are looked up by the original FID number from orgfid, not by picker
            // position, so orgfid row 0 must have been filled by hsqcCB_actionPerformed for the
            // spectrum now selected.
            SPDimension dimh = (sv.getSpectrumparameters()).getSpectrum()
                    .getOrgDimension(orgfid[0][hsqchCB.getSelectedIndex()]);
            par.setDimension(0, 0, dimh);
            // A nonzero resolution already in the parameters is kept; only a zero one takes the
            // dimension's own value.
            if (par.getResolution(0, 0) == 0) {
            	par.setResolution(0, 0, dimh.getResolution());
            }
            SPDimension dimn = (sv.getSpectrumparameters()).getSpectrum()
                    .getOrgDimension(orgfid[0][hsqcnCB.getSelectedIndex()]);
            par.setDimension(0, 1, dimn);
            if (par.getResolution(0, 1) == 0) {
            	par.setResolution(0, 1, dimn.getResolution());
            }

		}

		int spn1 = tocsyCB.getSelectedIndex() - 1;

		if (spn1 == -1) {
			par.setViewFile(1, "none");
			par.getSpectrumIDs()[1] = -1;
		}
		else {
			SpectrumView sv = splist.get(spn1);
			par.setViewFile(1, sv.getFileName());
			par.getSpectrumSignal()[1] = tocsysCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[1] = sv.getID();
            // Same packing with a third digit: HN axis from FID 3, H from FID 1, N from FID 2
            // gives 3*1000 + 1*100 + 2*10 = 3120. Each FID number must be a single digit for
            // tocsyCB_actionPerformed to decode it back.
            int order = orgfid[1][tocsyhCB.getSelectedIndex()] * 1000 +
                                          orgfid[1][tocsycCB.getSelectedIndex()] * 100 +
                                          orgfid[1][tocsynCB.getSelectedIndex()] * 10;
            par.getSpectrumOrders()[1] = order;
            // Dimension slots 0, 1 and 2 of role 1 hold the HN, H and N axes, the order the picker
            // labels show.
            SPDimension dim0 = (sv.getSpectrumparameters()).getSpectrum().getOrgDimension(orgfid[1][tocsyhCB.getSelectedIndex()]);
            par.setDimension(1, 0, dim0);
            if(par.getResolution(1, 0)==0) par.setResolution(1, 0, dim0.getResolution());
            SPDimension dim1 = (sv.getSpectrumparameters()).getSpectrum().getOrgDimension(orgfid[1][tocsycCB.getSelectedIndex()]);
            par.setDimension(1, 1, dim1);
            if(par.getResolution(1, 1)==0) par.setResolution(1, 1, dim1.getResolution());
            SPDimension dim2 = (sv.getSpectrumparameters()).getSpectrum().getOrgDimension(orgfid[1][tocsynCB.getSelectedIndex()]);
            par.setDimension(1, 2, dim2);
            if(par.getResolution(1, 2)==0) par.setResolution(1, 2, dim2.getResolution());

		}

		// NOESY follows the TOCSY steps with role slot 2 and its own orgfid row.
		int spn2 = noesyCB.getSelectedIndex() - 1;
		if (spn2 == -1) {
			par.setViewFile(2, "none");
			par.getSpectrumIDs()[2] = -1;
		}
		else {
			SpectrumView sv = splist.get(spn2);
			par.setViewFile(2, sv.getFileName());
			par.getSpectrumSignal()[2] = noesysCB.getSelectedIndex() - 1;
			par.getSpectrumIDs()[2] = sv.getID();
            int order = orgfid[2][noesyhCB.getSelectedIndex()] * 1000 +
                                          orgfid[2][noesycCB.getSelectedIndex()] * 100 +
                                          orgfid[2][noesynCB.getSelectedIndex()] * 10;
            par.getSpectrumOrders()[2] = order;
            SPDimension dim0 = (sv.getSpectrumparameters()).getSpectrum().getOrgDimension(orgfid[2][noesyhCB.getSelectedIndex()]);
            par.setDimension(2, 0, dim0);
            if(par.getResolution(2, 0)==0) par.setResolution(2, 0, dim0.getResolution());
            SPDimension dim1 = (sv.getSpectrumparameters()).getSpectrum().getOrgDimension(orgfid[2][noesycCB.getSelectedIndex()]);
            par.setDimension(2, 1, dim1);
            if(par.getResolution(2, 1)==0) par.setResolution(2, 1, dim1.getResolution());
            SPDimension dim2 = (sv.getSpectrumparameters()).getSpectrum().getOrgDimension(orgfid[2][noesynCB.getSelectedIndex()]);
            par.setDimension(2, 2, dim2);
            if(par.getResolution(2, 2)==0) par.setResolution(2, 2, dim2.getResolution());
		}
	}

	/**
	 * Refills the HSQC axis pickers from the selected spectrum and reselects them from the stored
	 * order; does nothing while refresh is rebuilding.
	 */
	public void hsqcCB_actionPerformed(ActionEvent e) {
		if (refreshing) {
			return;
		}
		// Writes 0 into the first slot of row 0; the loop below overwrites slots up to the
		// dimension count.
		Array.setInt(orgfid[0], 0, 0);
		hsqchCB.removeAllItems();
		hsqcnCB.removeAllItems();
		// Choosing None leaves both axis lists empty.
		if (hsqcCB.getSelectedIndex() == 0) {
			return;
		}
		SpectrumView sv = (this.getNTocsyNoesy()
				.getOverAllControlFrame().getProject().getSpectrumViewList())
				.get(hsqcCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();
		// Dimensions are numbered from 1, so picker position i shows dimension i + 1, and orgfid
		// records its original FID number at the same position.
		for (int i = 0; i < sp.getDimensionCount(); i++) {
			hsqchCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			hsqcnCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[0][i] = sp.getDimension(i + 1).getOrigFID();
		}
		// Decodes the packed order: 2100 gives x = 2 for the HN picker and y = 1 for the N picker.
		// The first two positions are matched against them, a match on x taking priority. When
		// nothing matches, each picker keeps the first entry addItem selected, which verifyInput
		// reports as identical axes.
		int order = this.getNTocsyNoesy().getParameters().getSpectrumOrders()[0];
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		for (int i = 0; i < 2; i++) {
			int n = orgfid[0][i];
			if (n == x) {
				hsqchCB.setSelectedIndex(i);
			}
			else if (n == y) {
				hsqcnCB.setSelectedIndex(i);
			}
		}
	}

	/**
	 * Same flow as the HSQC handler, with three axis pickers and orgfid row 1.
	 */
	public void tocsyCB_actionPerformed(ActionEvent e) {
		if (refreshing) {
			return;
		}
		Array.setInt(orgfid[1], 0, 0);
		tocsycCB.removeAllItems();
		tocsyhCB.removeAllItems();
		tocsynCB.removeAllItems();
		if (tocsyCB.getSelectedIndex() == 0) {
			return;
		}

		SpectrumView sv = (this.getNTocsyNoesy()
				.getOverAllControlFrame().getProject().getSpectrumViewList())
				.get(tocsyCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();
		for (int i = 0; i < sp.getDimensionCount(); i++) {
			tocsycCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			tocsyhCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			tocsynCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[1][i] = sp.getDimension(i + 1).getOrigFID();
		}
		// 3120 decodes to x = 3 (HN picker), y = 1 (H picker), z = 2 (N picker). Only the first
		// three positions, or fewer for a smaller spectrum, are matched, and a FID number equal to
		// x never sets the H or N picker.
		int order = this.getNTocsyNoesy().getParameters().getSpectrumOrders()[1];
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		int z = (order - x * 1000 - y * 100)/10;
		for (int i = 0; i < Math.min(3, sp.getDimensionCount()); i++) {
			int n = orgfid[1][i];
			if (n == x) {
				tocsyhCB.setSelectedIndex(i);
			}
			else if (n == y) {
				tocsycCB.setSelectedIndex(i);
			}
			else if (n == z) {
				tocsynCB.setSelectedIndex(i);
			}
		}
	}

	/**
	 * NOESY counterpart of tocsyCB_actionPerformed, using orgfid row 2 and parameter slot 2.
	 */
	public void noesyCB_actionPerformed(ActionEvent e) {
		if (refreshing) {
			return;
		}
		Array.setInt(orgfid[2], 0, 0);
		noesycCB.removeAllItems();
		noesyhCB.removeAllItems();
		noesynCB.removeAllItems();
		if (noesyCB.getSelectedIndex() == 0) {
			return;
		}
		SpectrumView sv = (this.getNTocsyNoesy()
				.getOverAllControlFrame().getProject().getSpectrumViewList())
				.get(noesyCB.getSelectedIndex() - 1);
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();
		for (int i = 0; i < sp.getDimensionCount(); i++) {
			noesycCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			noesyhCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			noesynCB.addItem(sp.getDimension(i + 1).getNumberedLabel());
			orgfid[2][i] = sp.getDimension(i + 1).getOrigFID();
		}
		// An order of 0 decodes to x = y = z = 0, so only a dimension whose original FID number is
		// 0 gets matched.
		int order = this.getNTocsyNoesy().getParameters().getSpectrumOrders()[2];
		int x = order / 1000;
		int y = (order - x * 1000) / 100;
		int z = (order - x * 1000 - y * 100)/10;
		for (int i = 0; i < Math.min(3, sp.getDimensionCount()); i++) {
			int n = orgfid[2][i];
			if (n == x) {
				noesyhCB.setSelectedIndex(i);
			}
			else if (n == y) {
				noesycCB.setSelectedIndex(i);
			}
			else if (n == z) {
				noesynCB.setSelectedIndex(i);
			}
		}
	}

	/**
	 * Closes without writing; parameters changed by an earlier Apply stay changed.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Reloads the pickers from the parameters, dropping selections made since the last apply.
	 */
	public void resetB_actionPerformed(ActionEvent e) {
		refresh();
	}

	/**
	 * verifyInput runs here and again inside apply; on success the project is saved and the window
	 * closed, and on failure the window stays open behind the warning.
	 */
	public void okB_actionPerformed(ActionEvent e) {
		if (!verifyInput()) {
			return;
		}
		apply();
		this.getNTocsyNoesy().saveProject();
		this.dispose();
	}

	/**
	 * apply validates by itself, so a bad selection only shows the warning and leaves the
	 * parameters unchanged.
	 */
	public void applyB_actionPerformed(ActionEvent e) {
		apply();
	}

	/**
	 * apply runs first so that updateSpectra and the dialog see the current selection. If
	 * validation fails, the warning is shown and nothing is rebuilt or opened.
	 */
	public void peakpickB_actionPerformed(ActionEvent e) {
		if (!verifyInput()) {
			return;
		}
		apply();
		updateSpectra();
		PeakPickingDialog ppd = new PeakPickingDialog(this, "Peak-picking",
				false);
		ppd.setVisible(true);
	}

	/**
	 * Opens a sequence window on the control frame's project and calls update on it after it is
	 * shown.
	 */
	public void sequenceB_actionPerformed(ActionEvent e) {
		SequenceFrame sf = new SequenceFrame(this.getNTocsyNoesy()
				.getProject());
		sf.setVisible(true);
		sf.update();
	}

	/**
	 * Opens the resolution dialog on the same parameters object; resolutions that are nonzero when
	 * apply runs are not overwritten.
	 */
	public void resolutionB_actionPerformed(ActionEvent e) {
		NTocsyNoesyparameters par = this.getNTocsyNoesy().getParameters();
		ResolutionDialog rd = new ResolutionDialog(this,par);
		rd.setVisible(true);
	}

}


/**
 * Forwards Spectral Resolution button clicks to resolutionB_actionPerformed; each adapter holds
 * the frame it was built with and does nothing else.
 */
class ProjectPreparationFrame_resolutionB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_resolutionB_actionAdapter(
			ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.resolutionB_actionPerformed(e);
	}
}

/**
 * Forwards Sequence Specification clicks to sequenceB_actionPerformed.
 */
class ProjectPreparationFrame_sequenceB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_sequenceB_actionAdapter(
			ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.sequenceB_actionPerformed(e);
	}
}

/**
 * Forwards Peak-Picking clicks, which apply the selection before opening the dialog.
 */
class ProjectPreparationFrame_peakpickB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_peakpickB_actionAdapter(
			ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.peakpickB_actionPerformed(e);
	}
}

/**
 * Forwards Apply clicks; the frame stays open either way.
 */
class ProjectPreparationFrame_applyB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_applyB_actionAdapter(ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.applyB_actionPerformed(e);
	}
}

/**
 * Forwards OK clicks, the only path here that saves the project.
 */
class ProjectPreparationFrame_okB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_okB_actionAdapter(ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.okB_actionPerformed(e);
	}
}

/**
 * Forwards Reset clicks, which rebuild all pickers from the parameters.
 */
class ProjectPreparationFrame_resetB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_resetB_actionAdapter(ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.resetB_actionPerformed(e);
	}
}

/**
 * Forwards Cancel clicks, which dispose the frame.
 */
class ProjectPreparationFrame_cancelB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_cancelB_actionAdapter(ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}

/**
 * Forwards NOESY picker events, including those fired by refresh, to noesyCB_actionPerformed,
 * whose refreshing check decides whether they are handled.
 */
class ProjectPreparationFrame_noesyCB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_noesyCB_actionAdapter(ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.noesyCB_actionPerformed(e);
	}
}

/**
 * Forwards TOCSY picker events, including those fired during refresh, to tocsyCB_actionPerformed.
 */
class ProjectPreparationFrame_tocsyCB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_tocsyCB_actionAdapter(ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.tocsyCB_actionPerformed(e);
	}
}

/**
 * Forwards HSQC picker events to hsqcCB_actionPerformed, which ignores them while refresh is
 * running.
 */
class ProjectPreparationFrame_hsqcCB_actionAdapter implements
		java.awt.event.ActionListener {
	ProjectPreparationFrame adaptee;

	ProjectPreparationFrame_hsqcCB_actionAdapter(ProjectPreparationFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.hsqcCB_actionPerformed(e);
	}
}
