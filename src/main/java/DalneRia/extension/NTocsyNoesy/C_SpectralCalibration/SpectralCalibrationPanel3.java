/*
 * Shows page 3 of the calibration wizard. Ten rows, each a check box and a change button, list the
 * HSQC/NOESY peak pairs kept in the shared core's NOESY_HN_calibration_list, and a label shows the
 * two-part system error. The constructor builds the widgets, then initialize runs the core's
 * calibration once and fills the rows. Ticking a row sets its considered flag, and changing a row
 * swaps one of its peaks and recomputes its offsets. Both edits write into the core's list in
 * place, then refresh the rows, recompute the errors and redraw the label, in that order.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Page 3 of 5: NOESY against HSQC in the HN and N dimensions. Up to 10 HSQC/NOESY peak pairs are
 * listed; the considered ones give the NOESY-HSQC system error.
 */
public class SpectralCalibrationPanel3 extends JPanel {

	// two IDs and two errors
	static final String FORMAT = "HSQC %s  <=>  NOESY %s   ( HN-d %s   N-d %s )";

	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Every handler reads and writes calibration state through this core, and the page keeps no
	 * copy of the list, so a list replaced in the core is picked up on the next call.
	 */
	private SpectralCalibrationCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
	JButton backB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	JButton saveB = new JButton();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel6 = new JPanel();
	JButton taskB = new JButton();
	JButton updateB = new JButton();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel errorL = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel pairPanel = new JPanel();
	/**
	 * Zero rows with one column lets the grid grow to any number of rows, one under another; the
	 * loop below adds ten.
	 */
	GridLayout gridLayout1 = new GridLayout();
	JCheckBox peakpair1CB = new JCheckBox();
	JCheckBox peakpair2CB = new JCheckBox();
	JCheckBox peakpair3CB = new JCheckBox();
	JCheckBox peakpair4CB = new JCheckBox();
	JCheckBox peakpair5CB = new JCheckBox();
	JCheckBox peakpair6CB = new JCheckBox();
	JCheckBox peakpair7CB = new JCheckBox();
	JCheckBox peakpair8CB = new JCheckBox();
	JCheckBox peakpair9CB = new JCheckBox();
	JCheckBox peakpair10CB = new JCheckBox();
	JButton change1B = new JButton();
	JButton change2B = new JButton();
	JButton change3B = new JButton();
	JButton change4B = new JButton();
	JButton change5B = new JButton();
	JButton change6B = new JButton();
	JButton change7B = new JButton();
	JButton change8B = new JButton();
	JButton change9B = new JButton();
	JButton change10B = new JButton();
	/**
	 * Index i holds the check box of row i+1. The adapters pass k from 1 to 10 and the handlers
	 * read index k-1, so this order must match the adapter numbers.
	 */
	ArrayList<JCheckBox> peakpairCBs = new ArrayList<JCheckBox>();
	/**
	 * Same indexing as peakpairCBs: index i is the change button of row i+1.
	 */
	ArrayList<JButton> changeBs = new ArrayList<JButton>();

	public SpectralCalibrationPanel3(SpectralCalibrationCore scc) {

		// Set before jbInit and initialize, because initialize reads the core through getCore and
		// would throw on null.
		core = scc;
		try {
			jbInit();
		} catch(Exception exception) {
			// A failure while building the widgets is only printed; initialize still runs, so the
			// page can appear partly built.
			exception.printStackTrace();
		}
		initialize();
	}

	private void jbInit() throws Exception {

		setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new
								  SpectralCalibrationPanel3_cancelB_actionAdapter(this));
		nextB.setText("Next >");
		nextB.addActionListener(new
								SpectralCalibrationPanel3_nextB_actionAdapter(this));
		backB.setText("< Back");
		backB.addActionListener(new
								SpectralCalibrationPanel3_backB_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel1.setLayout(borderLayout2);
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
		jLabel1.setForeground(Color.darkGray);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("NOESY H & N Calibration");
		jPanel3.setLayout(borderLayout5);
		borderLayout2.setVgap(5);
		jPanel4.setLayout(borderLayout3);
		jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
		jLabel2.setForeground(new Color(255, 150, 0));
		jLabel2.setText("P. 3/5   ");
		saveB.setFont(new java.awt.Font("Tahoma", 1, 11));
		saveB.setForeground(Color.red);
		saveB.setText("Save");
		saveB.addActionListener(new
								SpectralCalibrationPanel3_saveB_actionAdapter(this));
		jPanel2.setBorder(null);
		jPanel5.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel5.setLayout(borderLayout4);
		taskB.setText("Task ...");
		taskB.addActionListener(new
								SpectralCalibrationPanel3_taskB_actionAdapter(this));
		updateB.setText("update");
		updateB.addActionListener(new
								  SpectralCalibrationPanel3_updateB_actionAdapter(this));
		errorL.setFont(new java.awt.Font("Dialog", 3, 13));
		errorL.setForeground(new Color(0, 0, 104));
		errorL.setHorizontalAlignment(SwingConstants.CENTER);
		pairPanel.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		// Each adapter carries a fixed row number, so a single handler serves all ten boxes and
		// another serves all ten buttons.
		peakpair1CB.addActionListener(new SpectralCalibrationPanel3_peakpair1CB_actionAdapter(this));
		peakpair2CB.addActionListener(new SpectralCalibrationPanel3_peakpair2CB_actionAdapter(this));
		peakpair3CB.addActionListener(new SpectralCalibrationPanel3_peakpair3CB_actionAdapter(this));
		peakpair4CB.addActionListener(new SpectralCalibrationPanel3_peakpair4CB_actionAdapter(this));
		peakpair5CB.addActionListener(new SpectralCalibrationPanel3_peakpair5CB_actionAdapter(this));
		peakpair6CB.addActionListener(new SpectralCalibrationPanel3_peakpair6CB_actionAdapter(this));
		peakpair7CB.addActionListener(new SpectralCalibrationPanel3_peakpair7CB_actionAdapter(this));
		peakpair8CB.addActionListener(new SpectralCalibrationPanel3_peakpair8CB_actionAdapter(this));
		peakpair9CB.addActionListener(new SpectralCalibrationPanel3_peakpair9CB_actionAdapter(this));
		peakpair10CB.addActionListener(new SpectralCalibrationPanel3_peakpair10CB_actionAdapter(this));
		change1B.addActionListener(new SpectralCalibrationPanel3_change1B_actionAdapter(this));
		change2B.addActionListener(new SpectralCalibrationPanel3_change2B_actionAdapter(this));
		change3B.addActionListener(new SpectralCalibrationPanel3_change3B_actionAdapter(this));
		change4B.addActionListener(new SpectralCalibrationPanel3_change4B_actionAdapter(this));
		change5B.addActionListener(new SpectralCalibrationPanel3_change5B_actionAdapter(this));
		change6B.addActionListener(new SpectralCalibrationPanel3_change6B_actionAdapter(this));
		change7B.addActionListener(new SpectralCalibrationPanel3_change7B_actionAdapter(this));
		change8B.addActionListener(new SpectralCalibrationPanel3_change8B_actionAdapter(this));
		change9B.addActionListener(new SpectralCalibrationPanel3_change9B_actionAdapter(this));
		change10B.addActionListener(new SpectralCalibrationPanel3_change10B_actionAdapter(this));
		peakpairCBs.add(peakpair1CB);
		peakpairCBs.add(peakpair2CB);
		peakpairCBs.add(peakpair3CB);
		peakpairCBs.add(peakpair4CB);
		peakpairCBs.add(peakpair5CB);
		peakpairCBs.add(peakpair6CB);
		peakpairCBs.add(peakpair7CB);
		peakpairCBs.add(peakpair8CB);
		peakpairCBs.add(peakpair9CB);
		peakpairCBs.add(peakpair10CB);
		changeBs.add(change1B);
		changeBs.add(change2B);
		changeBs.add(change3B);
		changeBs.add(change4B);
		changeBs.add(change5B);
		changeBs.add(change6B);
		changeBs.add(change7B);
		changeBs.add(change8B);
		changeBs.add(change9B);
		changeBs.add(change10B);
		// one row a peak pair: its check box, then its change button
		for(int i=0; i<10; i++) {
			JPanel row = new JPanel(new BorderLayout());
			// A monospaced font gives every character the same width, so row texts of equal length
			// line up.
			peakpairCBs.get(i).setFont(new java.awt.Font("Monospaced", 0, 12));
			changeBs.get(i).setFont(new java.awt.Font("Dialog", 0, 10));
			changeBs.get(i).setText("change");
			row.add(peakpairCBs.get(i), BorderLayout.CENTER);
			row.add(changeBs.get(i), BorderLayout.EAST);
			pairPanel.add(row);
		}
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel2.add(backB);
		jPanel2.add(saveB);
		jPanel2.add(nextB);
		jPanel2.add(cancelB);
		jPanel1.add(jScrollPane1, BorderLayout.CENTER);
		jPanel1.add(jPanel3, BorderLayout.SOUTH);
		jPanel1.add(jPanel4, BorderLayout.NORTH);
		// The pair grid sits in the scroll pane's viewport, so rows beyond the visible height can
		// be scrolled to.
		jScrollPane1.getViewport().add(pairPanel);
		jPanel4.add(jLabel1, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.EAST);
		this.add(jPanel5, BorderLayout.SOUTH);
		jPanel5.add(jPanel2, BorderLayout.CENTER);
		jPanel5.add(jPanel6, BorderLayout.WEST);
		jPanel6.add(taskB);
		jPanel3.add(errorL, BorderLayout.CENTER);
		jPanel3.add(updateB, BorderLayout.EAST);
	}

	/**
	 * Runs the NOESY calibration the first time the page is shown (it needs page 1's isolated HSQC
	 * peaks), then lists the peak pairs and the system error.
	 */
	public void initialize() {

		// The calibration runs at most once. After the first run the list is non-null, and later
		// calls, such as the one from update, only redraw it. The calibration also waits until
		// HSQC_IsolatedPeaks has been set.
		if(getCore().NOESY_HN_calibration_list == null && getCore().HSQC_IsolatedPeaks != null) {
			getCore().NOESYCalibration_HN();
		}
		// without a NOESY view the calibration leaves the list null: nothing to show
		if(getCore().NOESY_HN_calibration_list == null) return;
		// Writes the rows of the list into the ten check boxes through FORMAT, with two peak IDs
		// and two offsets each.
		getCore().updatePeakPaire(getCore().NOESY_HN_calibration_list, peakpairCBs, FORMAT);
		showSystemError();
	}

	public void showSystemError() {
		// Index 0 is the HN error and index 1 is the N error, each rounded to four decimals, so
		// 0.012345 shows as 0.0123.
		errorL.setText(String.format("NOESY-HSQC system-error:  HN = %.4f   N = %.4f",
				getCore().NOESY_HN_system_error[0], getCore().NOESY_HN_system_error[1]));
	}

	public void setCore(SpectralCalibrationCore core) {
		this.core = core;
	}

	public SpectralCalibrationCore getCore() {
		return core;
	}

	public void cancelB_actionPerformed(ActionEvent e) {
		String[] options = { "Save & Quit",
				"Quit without save", "Cancel"};
		// Given an options array, the dialog returns the index of the chosen button: 0 for Save &
		// Quit, 1 for Quit without save, 2 for Cancel, or CLOSED_OPTION if the window is closed.
		int answer = JOptionPane.showOptionDialog(this,
				"Do you want to quit current Task?",
				"Spectral Calibration Task",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		// Index 0 equals YES_OPTION, so the task is saved and control falls through to closing the
		// window.
		if(answer == JOptionPane.YES_OPTION) {
			getCore().saveTask();
		}
		else if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) return;
		// This is reached after saving for Save & Quit, and directly for Quit without save (index
		// 1), which matches neither test above.
		getCore().getInterface().dispose();
	}

	public void backB_actionPerformed(ActionEvent e) {
		getCore().getInterface().activePanel2();
	}

	public void nextB_actionPerformed(ActionEvent e) {
		getCore().getInterface().activePanel4();
	}

	public void saveB_actionPerformed(ActionEvent e) {
		getCore().saveTask();
	}

	public void taskB_actionPerformed(ActionEvent e) {
		// Shows the interface's task menu at offset (30, 10) in the task button's coordinates.
		getCore().getInterface().taskPM.show(taskB, 30, 10);
	}

	public void updateB_actionPerformed(ActionEvent e) {
		// Re-running initialize redraws the rows and the error label. It runs the calibration
		// again only while the list is still null, so edits made on this page are kept.
		initialize();
	}

	/**
	 * Row k (1 to 10) is taken into, or left out of, the system error.
	 */
	public void peakpairCB_actionPerformed(int k) {
		ArrayList<double[]> list = getCore().NOESY_HN_calibration_list;
		if(list == null) return;
		// Column 0 of a row is its considered flag: 1 when the box is ticked, 0 when not. Row k
		// sits at index k-1.
		list.get(k-1)[0] = peakpairCBs.get(k-1).isSelected() ? 1 : 0;
		// a pair without two peaks stays unconsidered
		getCore().updatePeakPaire(list, peakpairCBs, FORMAT);
		// Called only after the flag is written and the rows are refreshed, so it sees this row's
		// new state; showSystemError then reads what it leaves in the core.
		getCore().updateSystemErrors();
		showSystemError();
	}

	/**
	 * Puts another HSQC or NOESY peak into row k (1 to 10) and recomputes its NOESY minus HSQC
	 * offsets.
	 */
	public void changeB_actionPerformed(int k) {
		ArrayList<double[]> list = getCore().NOESY_HN_calibration_list;
		if(list == null) return;
		// The user picks a spectrum and a peak. ret[0] indexes the two names given, 0 for HSQC and
		// 1 for NOESY, and is negative when nothing was chosen; ret[1] is the new peak ID.
		int[] ret = getCore().changePeak(new String[]{"HSQC", "NOESY"});
		if(ret[0] < 0) return;

		double[] v = list.get(k-1);
		// Row layout is [flag, HSQC ID, NOESY ID, HN offset, N offset]. ret[0]+1 sends HSQC to
		// column 1 and NOESY to column 2, so ret = {1, 57} sets v[2] to 57.
		v[ret[0]+1] = ret[1];
		// Hppm, Nppm, Intensity and Hnppm, Hppm, Nppm, Intensity; -999 when the peak is not found
		double[] hsqc = NTocsyNoesycore.HSQCPeakDetecting(getCore().getNTocsyNoesy(), (int)v[1]);
		// Peak IDs are stored as doubles in the row, so they are cast back to int for the lookup.
		double[] noesy = NTocsyNoesycore.NOESYPeakDetecting(getCore().getNTocsyNoesy(), (int)v[2]);
		// Testing below -990 catches the -999 marker without an exact double comparison. A missing
		// peak on either side clears the flag and both offsets, which takes the row out of the
		// error.
		if(hsqc[0] < -990 || noesy[0] < -990) {
			v[0] = 0;
			v[3] = 0;
			v[4] = 0;
		}
		else {
			// NOESY HN (index 0) minus HSQC H (index 0), and NOESY N (index 2) minus HSQC N (index
			// 1). For example, NOESY 8.23/120.80 against HSQC 8.20/120.50 gives 0.03 and 0.30.
			v[3] = noesy[0]-hsqc[0];
			v[4] = noesy[2]-hsqc[1];
		}
		// Same refresh order as the check-box handler: rows first, then errors, then the label.
		getCore().updatePeakPaire(list, peakpairCBs, FORMAT);
		getCore().updateSystemErrors();
		showSystemError();
	}

}
