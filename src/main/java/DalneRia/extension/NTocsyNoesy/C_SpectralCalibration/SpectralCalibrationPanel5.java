/*
 * Shows the eight calibration offsets kept in the core's Results array as signed four-decimal
 * labels in HSQC, TOCSY and NOESY rows, and lets the user edit, restore, save or apply them. Data
 * moves one way on display: core.ResultCollection fills Results and update copies each entry into
 * its label. A double-click on a value label reaches valueModification through its mouse adapter,
 * which writes Results[index], has the core recompute when a reference axis changed, and redraws.
 * Buttons reach their handlers through action adapters, and the handlers call the core or its
 * interface window. Results must hold at least eight entries, because update reads indices 0 to 7.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SpectralCalibrationPanel5 extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Every value shown here is read from this core's Results array, edits write straight back
	 * into it, and each button handler calls the core or its interface window.
	 */
	private SpectralCalibrationCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
	JButton backB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel hsqchL = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel hsqcnL = new JLabel();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	JLabel noesyhL = new JLabel();
	JLabel jLabel21 = new JLabel();
	JLabel noesynL = new JLabel();
	JLabel noesycL = new JLabel();
	JLabel tocsyhL = new JLabel();
	JLabel jLabel25 = new JLabel();
	JLabel tocsynL = new JLabel();
	JLabel tocsycL = new JLabel();
	JPanel jPanel14 = new JPanel();
	JButton updateB = new JButton();
	BorderLayout borderLayout8 = new BorderLayout();
	JPanel jPanel15 = new JPanel();
	JPanel jPanel16 = new JPanel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel16 = new JLabel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JButton saveB = new JButton();
	JPanel jPanel17 = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	JPanel jPanel18 = new JPanel();
	JButton taskB = new JButton();

	/**
	 * Builds the components first and then fills the labels from the core; a layout exception is
	 * only printed, so initialize still runs on a partly built panel.
	 */
	public SpectralCalibrationPanel5(SpectralCalibrationCore scc) {
		this.core = scc;
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		this.initialize();
	}


	/**
	 * Lays out a title row with the page marker at the top, the HSQC, TOCSY and NOESY rows plus
	 * the restore button and tip text in the centre, and a beveled bar at the bottom with Task on
	 * the left and the navigation buttons on the right.
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new SpectralCalibrationPanel5_cancelB_actionAdapter(this));
		nextB.setText("Finish");
		nextB.addActionListener(new SpectralCalibrationPanel5_nextB_actionAdapter(this));
		backB.setText("< Back");
		backB.addActionListener(new SpectralCalibrationPanel5_backB_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel1.setLayout(verticalFlowLayout1);
		jLabel1.setFont(new Font("Dialog", 0, 20));
		jLabel1.setForeground(Color.darkGray);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("Spectral Calibration Results");
		jPanel4.setLayout(borderLayout3);
		jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
		jLabel2.setForeground(new Color(255, 150, 0));
		jLabel2.setText("P. 5/5   ");
		jPanel8.setLayout(borderLayout2);
		jPanel7.setLayout(borderLayout4);
		jPanel6.setLayout(borderLayout5);
		// GridLayout defaults to one row, and a nonzero row count takes precedence over the column
		// count, so each row's four added labels get four equal cells.
		jPanel9.setLayout(gridLayout1);
		gridLayout1.setColumns(4);
		jLabel3.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel3.setPreferredSize(new Dimension(60, 15));
		jLabel3.setText("HSQC : ");
		jLabel4.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel4.setPreferredSize(new Dimension(60, 15));
		jLabel4.setText("TOCSY : ");
		jLabel5.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel5.setPreferredSize(new Dimension(60, 15));
		jLabel5.setText("NOESY : ");
		hsqchL.setText("HN ");
		hsqchL.addMouseListener(new SpectralCalibrationPanel5_hsqchL_mouseAdapter(this));
		// The empty labels pad the HSQC, TOCSY and NOESY rows to four cells, so cells have the
		// same width in every row.
		jLabel9.setText("");
		jLabel10.setText("");
		hsqcnL.setText("N ");
		hsqcnL.addMouseListener(new SpectralCalibrationPanel5_hsqcnL_mouseAdapter(this));
		jPanel10.setLayout(gridLayout2);
		gridLayout2.setColumns(4);
		jPanel11.setLayout(gridLayout3);
		gridLayout3.setColumns(4);
		noesyhL.setText("HN ");
		noesyhL.addMouseListener(new SpectralCalibrationPanel5_noesyhL_mouseAdapter(this));
		jLabel21.setText("");
		noesynL.setText("N ");
		noesynL.addMouseListener(new SpectralCalibrationPanel5_noesynL_mouseAdapter(this));
		noesycL.setText("H");
		noesycL.addMouseListener(new SpectralCalibrationPanel5_noesycL_mouseAdapter(this));
		tocsyhL.setText("HN ");
		tocsyhL.addMouseListener(new SpectralCalibrationPanel5_tocsyhL_mouseAdapter(this));
		jLabel25.setText("");
		tocsynL.setText("N ");
		tocsynL.addMouseListener(new SpectralCalibrationPanel5_tocsynL_mouseAdapter(this));
		tocsycL.setText("H");
		tocsycL.addMouseListener(new SpectralCalibrationPanel5_tocsycL_mouseAdapter(this));
		verticalFlowLayout1.setAlignment(0);
		verticalFlowLayout1.setVgap(15);
		jPanel14.setLayout(borderLayout8);
		updateB.setText("Restore Default Value");
		updateB.addActionListener(new SpectralCalibrationPanel5_updateB_actionAdapter(this));
		jLabel13.setForeground(new Color(255, 150, 0));
		jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel13.setText("To modify a value, double click it.");
		jLabel11.setForeground(new Color(255, 150, 0));
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel11.setText("the rest of the axes will be synchronized with them.");
		jLabel12.setForeground(new Color(255, 150, 0));
		jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel12.setText("After shifting these reference-axes,");
		jLabel14.setForeground(new Color(255, 150, 0));
		jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel14.setText("are used as reference-axes to calibrate others.");
		jLabel15.setForeground(new Color(255, 150, 0));
		jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel15.setText("HSQC-HN, HSQC-N & TOCSY-H");
		jLabel16.setFont(new java.awt.Font("Arial", 2, 12));
		jLabel16.setForeground(new Color(255, 150, 0));
		jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel16.setText("Tip :");
		jPanel16.setLayout(verticalFlowLayout2);
		verticalFlowLayout2.setHgap(0);
		verticalFlowLayout2.setVgap(0);
		verticalFlowLayout2.setHorizontalFill(true);
		jLabel8.setText(" ");
		saveB.setFont(new java.awt.Font("Tahoma", 1, 11));
		saveB.setForeground(Color.red);
		saveB.setText("Save");
		saveB.addActionListener(new SpectralCalibrationPanel5_saveB_actionAdapter(this));
		jPanel17.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel17.setLayout(borderLayout9);
		jPanel2.setBorder(null);
		taskB.setText("Task ...");
		taskB.addActionListener(new SpectralCalibrationPanel5_taskB_actionAdapter(this));
		// Components are attached only after all their properties are set; the centre column
		// stacks the rows in the order they are added here.
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel8);
		jPanel1.add(jPanel7);
		jPanel1.add(jPanel6);
		jPanel1.add(jPanel14);
		jPanel2.add(backB);
		jPanel2.add(saveB);
		jPanel2.add(nextB);
		jPanel2.add(cancelB);
		jPanel4.add(jLabel1, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.EAST);
		jPanel8.add(jPanel9, BorderLayout.CENTER);
		jPanel9.add(hsqchL);
		jPanel9.add(hsqcnL);
		jPanel9.add(jLabel10);
		jPanel9.add(jLabel9);
		jPanel8.add(jLabel3, BorderLayout.WEST);
		jPanel7.add(jPanel10, BorderLayout.CENTER);
		jPanel10.add(tocsyhL);
		jPanel10.add(tocsycL);
		jPanel10.add(tocsynL);
		jPanel10.add(jLabel25);
		jPanel7.add(jLabel4, BorderLayout.WEST);
		jPanel6.add(jPanel11, BorderLayout.CENTER);
		jPanel11.add(noesyhL);
		jPanel11.add(noesycL);
		jPanel11.add(noesynL);
		jPanel11.add(jLabel21);
		jPanel6.add(jLabel5, BorderLayout.WEST);
		jPanel15.add(updateB);
		jPanel16.add(jLabel16);
		jPanel16.add(jLabel13);
		jPanel16.add(jLabel13);
		jPanel16.add(jLabel8);
		jPanel16.add(jLabel15);
		jPanel16.add(jLabel14);
		jPanel16.add(jLabel12);
		jPanel16.add(jLabel11);
		jPanel14.add(jPanel16, BorderLayout.CENTER);
		jPanel14.add(jPanel15, BorderLayout.NORTH);
		this.add(jPanel17, BorderLayout.SOUTH);
		this.add(jPanel4, BorderLayout.NORTH);
		jPanel17.add(jPanel2, BorderLayout.CENTER);
		jPanel17.add(jPanel18, BorderLayout.WEST);
		jPanel18.add(taskB);
		jPanel18.add(taskB);
		this.initialize();
	}


	/**
	 * Asks the core to compute Results and then shows them; the restore button runs the same two
	 * steps.
	 */
	public void initialize() {
		this.getCore().ResultCollection();
		this.update();
	}


	/**
	 * Mapping of Results to labels: 0 HSQC HN, 1 HSQC N, 2 TOCSY HN, 3 TOCSY H, 4 TOCSY N, 5 NOESY
	 * HN, 6 NOESY H, 7 NOESY N, matching the indices the mouse adapters pass to valueModification.
	 */
	public void update() {
		double v = this.getCore().Results[0];
		// %.4f uses the default locale, so the separator may be a comma; the plus is added only
		// for values above zero, so 0.5 shows as "+0.5000", 0 as "0.0000" and -0.02 as "-0.0200".
		String vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.hsqchL.setText("HN  " + vs);

		v = this.getCore().Results[1];
		vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.hsqcnL.setText("N   " + vs);

		v = this.getCore().Results[2];
		vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.tocsyhL.setText("HN  " + vs);

		v = this.getCore().Results[3];
		vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.tocsycL.setText("H   " + vs);

		v = this.getCore().Results[4];
		vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.tocsynL.setText("N   " + vs);

		v = this.getCore().Results[5];
		vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.noesyhL.setText("HN  " + vs);

		v = this.getCore().Results[6];
		vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.noesycL.setText("H   " + vs);

		v = this.getCore().Results[7];
		vs = String.format("%.4f", v);
		if (v > 0)
			vs = "+" + vs;
		this.noesynL.setText("N   " + vs);
	}


	/**
	 * Swaps the core without refreshing the labels; call initialize or update afterwards to show
	 * the new core's values.
	 */
	public void setCore(SpectralCalibrationCore core) {
		this.core = core;
	}


	public SpectralCalibrationCore getCore() {
		return this.core;
	}


	/**
	 * Option 0 saves then closes, option 1 closes without saving, and option 2 or closing the
	 * dialog keeps the task open.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {

		String[] options = { "Save & Quit", "Quit without save", "Cancel" };
		int answer = JOptionPane.showOptionDialog(this, "Do you want to quit current Task?", "Spectral Calibration Task", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		// The save runs before the cancel check, so it happens only for "Save & Quit"; both quit
		// choices then dispose of the interface window.
		if (answer == 0)
			this.getCore().saveTask();
		if (answer == 2 || answer == JOptionPane.CLOSED_OPTION)
			return;
		this.getCore().getInterface().dispose();

	}


	/**
	 * Returns the wizard to its fourth page; Results stay in the core, so coming back shows the
	 * same values.
	 */
	public void backB_actionPerformed(ActionEvent e) {
		this.getCore().getInterface().activePanel4();
	}


	/**
	 * Only an explicit Yes applies the calibration; No or closing the dialog returns with nothing
	 * changed.
	 */
	public void nextB_actionPerformed(ActionEvent e) {
		String information = new String();
		information = information + "The spectra and peaks will be permanently shifted according to the calibration results.\n";
		information = information + "Are you sure you want to do this?\n";

		int answer = -1;
		answer = JOptionPane.showConfirmDialog(this, information, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (answer != JOptionPane.YES_OPTION)
			return;
		// finish runs before dispose, so the shift is applied while the interface window still
		// exists.
		this.getCore().finish();
		this.getCore().getInterface().dispose();
	}


	/**
	 * Recomputes Results through the core's no-argument ResultCollection and redraws.
	 */
	public void updateB_actionPerformed(ActionEvent e) {
		this.getCore().ResultCollection();
		this.update();
	}


	/**
	 * Handles double-clicks on a value label: the entered number replaces Results[index], and an
	 * edit to a reference axis makes the core recompute the rest. For example, entering " 0.05 "
	 * on HSQC N (index 1) stores 0.05 and calls ResultCollection(Results[0], 0.05, Results[3]).
	 */
	public void valueModification(int index, MouseEvent e) {

		// Single clicks and triple clicks fall through here, so the dialog opens only once per
		// double-click.
		if (e.getClickCount() != 2)
			return;
		String in = JOptionPane.showInputDialog(this, "New value: ", "Modify system-error value", JOptionPane.QUESTION_MESSAGE);
		// showInputDialog returns null when the user cancels, and then Results is left as it was.
		if (in != null) {
			try {
				// Surrounding spaces are trimmed; parseDouble also accepts forms such as
				// "-1.5e-2".
				double value = Double.parseDouble(in.trim());
				this.getCore().Results[index] = value;
			} catch (NumberFormatException ex) {
				JOptionPane.showMessageDialog(this, "Not a valid number: " + in,
						"Modify system-error value", JOptionPane.ERROR_MESSAGE);
			}
		}
		// HSQC-HN, HSQC-N and TOCSY-H are the reference axes; the others follow them
		if (index == 0 || index == 1 || index == 3)
			this.getCore().ResultCollection(this.getCore().Results[0], this.getCore().Results[1], this.getCore().Results[3]);
		// The recalculation for indices 0, 1 and 3 and this redraw run even after a cancel or a
		// rejected entry, using the unchanged values.
		this.update();
	}


	/**
	 * Saves the task and stays on this page, unlike "Save & Quit", which also closes the window.
	 */
	public void saveB_actionPerformed(ActionEvent e) {

		this.getCore().saveTask();

	}


	/**
	 * Opens the interface's task popup menu anchored to the Task button, offset 30 pixels right
	 * and 10 down.
	 */
	public void taskB_actionPerformed(ActionEvent e) {
		this.getCore().getInterface().taskPM.show(this.taskB, 30, 10);
	}

}
