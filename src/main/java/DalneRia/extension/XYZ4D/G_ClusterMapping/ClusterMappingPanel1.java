/*
 * Builds the first page of the cluster-mapping step: a header icon, three radio choices
 * (semi-automatic, fully automatic, inspect results), a Run button, and a bottom bar with
 * parameter and Cancel buttons. Button clicks reach the panel through small adapter listener
 * classes, and Run dispatches on whichever radio button is selected. Every action goes through the
 * shared ClusterMappingCore. The core reports whether earlier connection-data files exist, runs
 * the mapping preparation on a worker thread behind a progress bar, checks the result, and asks
 * its interface to switch to the next panel or close.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;

import com.ralvolin.utli.ZYProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ClusterMappingPanel1 extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	private ClusterMappingCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	JButton parameterB = new JButton();
	BorderLayout borderLayout5 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JButton runB = new JButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton autoRB = new JRadioButton();
	JRadioButton semiRB = new JRadioButton();
	GridLayout gridLayout1 = new GridLayout();
	JRadioButton inspRB = new JRadioButton();

	/**
	 * The core is stored before jbInit runs because initialize, called at the end of jbInit,
	 * already queries it for existing data files; an exception during setup is only printed,
	 * leaving a partly built panel.
	 */
	public ClusterMappingPanel1(ClusterMappingCore scc) {
		core = scc;
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		semiRB.setText("Semi-Automatic Cluster Mapping");
		autoRB.setText("Fully Automatic Cluster Mapping");
		inspRB.setText("Inspect Cluster Mapping Results");
		semiRB.setFont(new java.awt.Font("Arial", 1, 14));
		autoRB.setFont(new java.awt.Font("Arial", 1, 14));
		inspRB.setFont(new java.awt.Font("Arial", 1, 14));
		// Semi-automatic is the default choice, which initialize may replace with the inspect
		// option.
		semiRB.setSelected(true);
		jLabel1.setIcon(XYZ4DOverAllControlFrame.MODULE5icon);
		runB.setIcon(XYZ4DOverAllControlFrame.RUNicon);
		runB.addActionListener(new ClusterMappingPanel1_runB_actionAdapter(this));
		jPanel5.setBackground(Color.white);
		jPanel4.setBorder(BorderFactory.createLoweredBevelBorder());
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new ClusterMappingPanel1_cancelB_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(borderLayout5);
		jPanel3.setLayout(borderLayout2);
		jPanel4.setLayout(gridLayout1);
		jPanel5.setLayout(flowLayout2);
		parameterB.setText("Parameters Setting ...");
		parameterB.addActionListener(new ClusterMappingPanel1_parameterB_actionAdapter(this));
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		// Zero rows with one column stacks the radio buttons vertically, one per row, however many
		// are added.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		this.add(jPanel1, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(parameterB, null);
		jPanel2.add(cancelB, null);
		jPanel1.add(jPanel3, BorderLayout.SOUTH);
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jPanel1.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(jLabel1, null);
		jPanel3.add(runB, BorderLayout.CENTER);
		jPanel4.add(semiRB, null);
		jPanel4.add(autoRB, null);
		jPanel4.add(inspRB, null);
		// Grouping keeps at most one mode selected, so runB_actionPerformed follows a single
		// branch.
		buttonGroup1.add(autoRB);
		buttonGroup1.add(semiRB);
		buttonGroup1.add(inspRB);
		initialize();
	}

	/**
	 * Inspect is offered only when the core finds earlier data files, and then it becomes the
	 * selected mode; otherwise semi-automatic stays selected.
	 */
	public void initialize() {
		inspRB.setEnabled(false);
		if (this.getCore().ifDataFileExist() == true) {
			inspRB.setEnabled(true);
			inspRB.setSelected(true);
		}
	}

	public void setCore(ClusterMappingCore scc) {
		core = scc;
	}

	public ClusterMappingCore getCore() {
		return core;
	}

	public void cancelB_actionPerformed(ActionEvent e) {
		this.getCore().getInterface().dispose();
	}

	public void autoRun() {
		this.getCore().getInterface().activePanel2_1();
	}

	/**
	 * If earlier data files exist, the user is asked whether to reuse them. Option type 0 and
	 * message type 3 are YES_NO_OPTION and QUESTION_MESSAGE, and only answer 0 (YES) reuses the
	 * data; any other reply, including closing the dialog, rebuilds it.
	 */
	public void semiRun() {
		boolean use_exist_data = false;
		if (this.getCore().ifDataFileExist() == true) {
			int answer = -1;
			String message = "Previous connection-data-files detected. Do you want to use them?";
			answer = JOptionPane.showConfirmDialog(this, message, "Question", 0, 3);
			if (answer == 0) {
				use_exist_data = true;
			}
		}
		ZYProgressBar pb1 = new ZYProgressBar();
		pb1.setVisible(true);
		Thread_MappingPreparation thread = new Thread_MappingPreparation(pb1, this.getCore(), use_exist_data);
		thread.start();
		try {
			// Blocks until the preparation thread ends, so the check below sees its finished
			// result.
			pb1.waitFor(thread);
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
		pb1.dispose();

		// A nonzero check result leaves the user on this panel; only zero moves on to panel 2_2.
		if (this.getCore().mappingPreparation_Check() != 0) {
			return;
		}
		this.getCore().getInterface().activePanel2_2();
	}

	/**
	 * Same flow as semiRun, but it always reuses existing data without asking.
	 */
	public void inspectRun() {
		boolean use_exist_data = true;
		ZYProgressBar pb1 = new ZYProgressBar();
		pb1.setVisible(true);
		Thread_MappingPreparation thread = new Thread_MappingPreparation(pb1, this.getCore(), use_exist_data);
		thread.start();
		try {
			pb1.waitFor(thread);
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
		pb1.dispose();

		if (this.getCore().mappingPreparation_Check() != 0) {
			return;
		}
		this.getCore().getInterface().activePanel2_2();
	}

	public void parameterB_actionPerformed(ActionEvent e) {
		EnergyCalculationParametersSetting ecps = new EnergyCalculationParametersSetting(this.getCore());
		ecps.setVisible(true);
	}

	public void runB_actionPerformed(ActionEvent actionEvent) {
		if (semiRB.isSelected()) {
			this.semiRun();
		} else if (autoRB.isSelected()) {
			this.autoRun();
		} else if (inspRB.isSelected()) {
			this.inspectRun();
		}
	}
}
