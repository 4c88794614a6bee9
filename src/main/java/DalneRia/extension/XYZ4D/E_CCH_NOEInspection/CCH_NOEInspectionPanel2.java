/*
 * Builds wizard page 2 of 4, which holds the spectrum clean-up actions and Back, Next and Cancel
 * navigation. Each button is wired through its own small adapter class to a handler here. Each
 * handler either asks the shared core's interface to switch page or close, or starts a background
 * task. The two elimination buttons each open a fresh progress bar and pass it, with the core, to
 * a new thread. The click therefore returns at once while the work continues. The navigator button
 * opens a separate frame on the same core.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import com.ralvolin.utli.ZYProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CCH_NOEInspectionPanel2 extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Shared core passed to every task and frame launched from this page, so they all work on the
	 * same data.
	 */
	private CCH_NOEInspectionCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
	JButton backB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JButton artifB = new JButton();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	JButton waterB = new JButton();
	JButton peaknB = new JButton();
	GridLayout gridLayout1= new GridLayout();
	public CCH_NOEInspectionPanel2(CCH_NOEInspectionCore scc) {
		core = scc;
		try {
			jbInit();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new CCH_NOEInspectionPanel2_cancelB_actionAdapter(this));

		nextB.setText("Next >");
		nextB.addActionListener(new CCH_NOEInspectionPanel2_nextB_actionAdapter(this));
		backB.setText("< Back");
		backB.addActionListener(new CCH_NOEInspectionPanel2_backB_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(borderLayout2);
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
		jLabel1.setForeground(Color.darkGray);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("CCH Spectrum Inspection");
		artifB.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
		artifB.setForeground(new Color(0, 0, 104));
		artifB.setText("Eliminate Artificial-peaks");
		// The adapter named autoB calls artifB_actionPerformed, so this button starts
		// artificial-peak elimination.
		artifB.addActionListener(new CCH_NOEInspectionPanel2_autoB_actionAdapter(this));

		jPanel3.setLayout(gridLayout1);
		borderLayout2.setVgap(5);
		jPanel4.setLayout(borderLayout3);
		jLabel2.setFont(new java.awt.Font("Arial", Font.ITALIC, 15));
		jLabel2.setForeground(new Color(255, 150, 0));
		// Page indicator shown on the right of the title row.
		jLabel2.setText("P. 2/4   ");
		waterB.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
		waterB.setForeground(new Color(0, 0, 104));
		waterB.setText("Eliminate Water-peaks");
		waterB.addActionListener(new CCH_NOEInspectionPanel2_waterB_actionAdapter(this));
		peaknB.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
		peaknB.setForeground(new Color(50, 0, 50));
		peaknB.setText("Open CCH Peak Navigator");
		peaknB.addActionListener(new CCH_NOEInspectionPanel2_peaknB_actionAdapter(this));
		gridLayout1.setColumns(1);
		// Zero rows means the grid adds one full-width row for each button, in the order they are
		// added below.
		gridLayout1.setRows(0);
		this.add(jPanel1, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);

		// Buttons appear left to right in add order, right-aligned by flowLayout1.
		jPanel2.add(backB);
		jPanel2.add(nextB);
		jPanel2.add(cancelB);
		
		jPanel4.add(jLabel1, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.EAST);
		jPanel1.add(jPanel4, BorderLayout.NORTH);
		jPanel1.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(waterB, null);
		jPanel3.add(artifB, null);
		jPanel3.add(peaknB,null);
	}
	public void setCore(CCH_NOEInspectionCore core) {
		this.core = core;
	}
	public CCH_NOEInspectionCore getCore() {
		return core;
	}
    public void cancelB_actionPerformed(ActionEvent e) {
		getCore().getInterface().dispose();
	}
	/**
	 * Back returns to page 1; Next below advances to page 3.
	 */
	public void backB_actionPerformed(ActionEvent e) {
		getCore().getInterface().activePanel1();
	}
	public void nextB_actionPerformed(ActionEvent e) {
		getCore().getInterface().activePanel3();
	}
	/**
	 * The progress bar is made visible before the thread starts so the task can report into it. A
	 * second click starts a second, independent thread with its own bar.
	 */
	public void waterB_actionPerformed(ActionEvent e) {
		ZYProgressBar pb = new ZYProgressBar();
		pb.setVisible(true);
		Thread_CCHwaterpeakElimination wat=new Thread_CCHwaterpeakElimination(pb,getCore());
		wat.start();
	}
	/**
	 * Same pattern as waterB_actionPerformed, but with the artificial-peak elimination thread.
	 */
	public void artifB_actionPerformed(ActionEvent e) {
		ZYProgressBar pb = new ZYProgressBar();
		pb.setVisible(true);
		Thread_CCHartificalpeakElimination art=new Thread_CCHartificalpeakElimination(pb,getCore());
		art.start();
	}
	/**
	 * Each click opens a new navigator frame bound to the shared core; earlier frames stay open.
	 */
	public void peaknB_actionPerformed(ActionEvent e) {
		CCHPeakNavigatorFrame cnf = new CCHPeakNavigatorFrame(getCore());
		cnf.setVisible(true);
	}
}
