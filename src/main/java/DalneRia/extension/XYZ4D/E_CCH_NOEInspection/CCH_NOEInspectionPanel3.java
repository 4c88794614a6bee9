/*
 * Builds wizard page 3 of 4, which offers the NOE-peak processing steps and Back, Next and Cancel
 * navigation. Each button is wired through a dedicated adapter class to a handler here. The
 * navigation handlers ask the shared core's interface to switch to page 2 or 4, or to dispose of
 * the window. Two processing steps run on new threads, each with its own progress bar. The edge
 * step runs directly on the event thread through a static call. The cluster button opens a
 * navigator frame on the same core, so every action shares one data set.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CCH_NOEInspectionPanel3 extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Every handler reads this through getCore(); it must be set before any button is pressed.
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
	JButton clunB = new JButton();
	JButton edgeB = new JButton();

	GridLayout gridLayout1= new GridLayout();
	public CCH_NOEInspectionPanel3(CCH_NOEInspectionCore scc) {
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
		cancelB.addActionListener(new CCH_NOEInspectionPanel3_cancelB_actionAdapter(this));

		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(borderLayout2);
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
		jLabel1.setForeground(Color.darkGray);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("4DNOE Spectrum Inspection");
		artifB.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
		artifB.setForeground(new Color(0, 0, 104));
		artifB.setText("Correct Alias of NOE-peaks");
		// The adapter named autoB calls artifB_actionPerformed, which asks about overwriting
		// before the alias correction starts.
		artifB.addActionListener(new CCH_NOEInspectionPanel3_autoB_actionAdapter(this));

		jPanel3.setLayout(gridLayout1);
		borderLayout2.setVgap(5);
		jPanel4.setLayout(borderLayout3);
		jLabel2.setFont(new java.awt.Font("Arial", Font.ITALIC, 15));
		jLabel2.setForeground(new Color(255, 150, 0));
		// Page indicator shown at the east edge of the title row.
		jLabel2.setText("P. 3/4   ");
		waterB.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
		waterB.setForeground(new Color(0, 0, 104));
		waterB.setText("Collect NOE-peaks for Clusters");
		// This button's handler starts the NOE peak-elimination thread
		// (Thread_NOEpeakElimination).
		waterB.addActionListener(new CCH_NOEInspectionPanel3_waterB_actionAdapter(this));
		clunB.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
		clunB.setForeground(new Color(50, 0, 50));
		clunB.setText("Open Cluster Navigator");
		clunB.addActionListener(new CCH_NOEInspectionPanel3_clunB_actionAdapter(this));
		nextB.setText("Next >");
		nextB.addActionListener(new CCH_NOEInspectionPanel3_nextB_actionAdapter(this));
		backB.setText("< Back");
		backB.addActionListener(new CCH_NOEInspectionPanel3_backB_actionAdapter(this));
		edgeB.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 15));
		edgeB.setForeground(new Color(0, 0, 104));
		edgeB.setText("Eliminate Over-edge NOE Peaks");
		edgeB.addActionListener(new CCH_NOEInspectionPanel3_edgeB_actionAdapter(this));
		gridLayout1.setColumns(1);
		// With a nonzero row count, GridLayout derives the columns from the component count. Four
		// rows and four buttons give a single column.
		gridLayout1.setRows(4);
		this.add(jPanel1, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(backB);
		jPanel2.add(nextB);
		jPanel2.add(cancelB);

		jPanel4.add(jLabel1, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.EAST);
		jPanel1.add(jPanel4, BorderLayout.NORTH);
		
		// Add order sets the top-to-bottom order: water, edge, alias, then cluster navigator.
		jPanel3.add(waterB,null);
		jPanel3.add(edgeB,null);
		jPanel3.add(artifB,null);
		jPanel3.add(clunB,null);
		jPanel1.add(jPanel3, BorderLayout.CENTER);
		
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
	public void backB_actionPerformed(ActionEvent e) {
		getCore().getInterface().activePanel2();
	}
	public void nextB_actionPerformed(ActionEvent e) {
		getCore().getInterface().activePanel4();
	}

	/**
	 * Progress bar is shown first, then the task runs on its own thread. Each click launches
	 * another independent run.
	 */
	public void waterB_actionPerformed(ActionEvent e) {
		ZYProgressBar pb = new ZYProgressBar();
		pb.setVisible(true);
		Thread_NOEpeakElimination wat=new Thread_NOEpeakElimination(pb,getCore());
		wat.start();
	}
	
	/**
	 * The dialog blocks until answered. Only YES sets overwrite; NO, or closing the dialog (which
	 * returns CLOSED_OPTION), keeps it false. The initial -1 is always replaced by the dialog
	 * result.
	 */
	public void artifB_actionPerformed(ActionEvent e) {
		int answer=-1;
		boolean overwrite=false;
		answer = JOptionPane.showConfirmDialog(this,"Overwrite existing NOE Alias?", "Attention",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		if(answer==JOptionPane.YES_OPTION) overwrite = true;
		ZYProgressBar pb = new ZYProgressBar();
		pb.setVisible(true);
		Thread_NOEAliasCorrection art=new Thread_NOEAliasCorrection(pb,getCore(),overwrite);
		art.start();
	}
	/**
	 * Opens a new, separate cluster navigator frame on each click.
	 */
	public void clunB_actionPerformed(ActionEvent e) {
		ClusterNavigatorFrame cnf = new ClusterNavigatorFrame(getCore());
		cnf.setVisible(true);
	}
    /**
     * Unlike the other steps, this runs synchronously on the event thread with no progress bar.
     * The window stays unresponsive until it returns.
     */
    public void edgeB_actionPerformed(ActionEvent e) {
		XYZ4Dcore.NOEOverAdgePeakElimination(getCore().getXYZ4D());
	}
}
