/*
 * Builds the first page of a multi-page inspection wizard, where the user picks between
 * semi-automatic and fully automatic runs. Its controls all hand off to a shared
 * CCH_NOEInspectionCore, whose getInterface() object closes the window or switches pages. The Run
 * button is routed through runB_actionPerformed, which reads the radio-button choice. The semi
 * path always moves to page 2. The automatic path moves to page 4 only when the core's automatic
 * run returns 0.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CCH_NOEInspectionPanel1 extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Shared core reached through getCore() by every handler; a null value here makes any button
	 * press fail.
	 */
	private CCH_NOEInspectionCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	BorderLayout borderLayout2 = new BorderLayout();
	GridLayout gridLayout1 = new GridLayout();
	JRadioButton semiRB = new JRadioButton();
	JRadioButton autoRB = new JRadioButton();
	JButton runB = new JButton();
	JLabel jLabel1 = new JLabel();

	/**
	 * Any exception thrown while the components are built is printed, so the panel can still be
	 * returned partly laid out.
	 */
	public CCH_NOEInspectionPanel1(CCH_NOEInspectionCore scc) {
		core = scc;
		try {
			jbInit();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		semiRB.setText("Semi-Automatic CCH & 4DNOE Inspection");
		autoRB.setText("Fully Automatic CCH & 4DNOE Inspection");
		semiRB.setFont(new java.awt.Font("Arial", 1, 14));
		autoRB.setFont(new java.awt.Font("Arial", 1, 14));
		// Semi-automatic is preselected, so one of the two options is always selected when Run is
		// pressed.
		semiRB.setSelected(true);
		jLabel1.setIcon(XYZ4DOverAllControlFrame.MODULE3icon);
		runB.setIcon(XYZ4DOverAllControlFrame.RUNicon);
		runB.addActionListener(new CCH_NOEInspectionPanel1_runB_actionAdapter(this));
		jPanel5.setBackground(Color.white);
		jPanel4.setBorder(BorderFactory.createLoweredBevelBorder());
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new CCH_NOEInspectionPanel1_cancelB_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(borderLayout4);

		jPanel3.setLayout(borderLayout2);
		jPanel4.setLayout(gridLayout1);
		jPanel5.setLayout(flowLayout2);
		// Zero rows with one column lets the grid grow to one row per added component, here the
		// two radio buttons.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		this.add(jPanel1, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(cancelB);
		jPanel1.add(jPanel3, BorderLayout.SOUTH);
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(semiRB);
		jPanel4.add(autoRB);
		jPanel1.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(jLabel1);
		// Grouping both buttons makes the choices mutually exclusive.
		buttonGroup1.add(autoRB);
		buttonGroup1.add(semiRB);
		jPanel3.add(runB, BorderLayout.CENTER);
	}

	public void setCore(CCH_NOEInspectionCore core) {
		this.core = core;
	}

	public CCH_NOEInspectionCore getCore() {
		return core;
	}
    /**
     * Cancel disposes of the whole wizard window, not just this page.
     */
    public void cancelB_actionPerformed(ActionEvent e) {
		this.getCore().getInterface().dispose();
	}

	/**
	 * Runs the automatic pass on the calling thread; any result other than 0 leaves the user on
	 * this page.
	 */
	public void autoRun(){
		if(this.getCore().runFullyAutomatic()==0) this.getCore().getInterface().activePanel4();
	}

	public void semiRun(){
		this.getCore().getInterface().activePanel2();
	}
	/**
	 * Semi is checked first; with one option always selected, the automatic branch runs only when
	 * semi is off.
	 */
	public void runB_actionPerformed(ActionEvent actionEvent) {
		if(semiRB.isSelected())this.semiRun();
		else if(autoRB.isSelected()) this.autoRun();
	}
}
