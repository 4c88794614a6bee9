/*
 * Builds a Swing panel where the user picks one of three ways to identify clusters and then
 * presses run. runB_actionPerformed sends control to semiRun, autoRun or inspectRun by the
 * selected radio button. Each of these reads or fills cluster data through the shared core, then
 * asks the core's interface to show a later panel. The inspect choice is enabled only when
 * ClusterList.txt exists under the parameters' file path. The core must be set before jbInit runs,
 * because jbInit ends by calling initialize, which reads the core.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;

import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ClusterIdentificationPanel1 extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Shared with the run methods and the cancel handler, which reach the file path, the cluster
	 * list and the interface through it.
	 */
	private ClusterIdentificationCore core;	
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton runB = new JButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton semiRB = new JRadioButton();
	GridLayout gridLayout1 = new GridLayout();
	JRadioButton inspRB = new JRadioButton();
	JRadioButton autoRB = new JRadioButton();


	public ClusterIdentificationPanel1(ClusterIdentificationCore scc) {
		 // Assigned before jbInit because initialize dereferences getCore(). A null core throws
		 // there, after the layout is built, and the catch below only prints it.
		 core = scc; 
		 try {
			jbInit();
		}
		catch (Exception exception) {
			// Construction failures are printed only, so the constructor still returns a panel,
			// possibly without its inspect state set.
			exception.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		semiRB.setText("Semi-Automatic Cluster Identification");
		autoRB.setText("Fully Automatic Cluster Identification");
		inspRB.setText("Inspect Cluster Identification Results");
		// Style 1 is Font.BOLD.
		semiRB.setFont(new java.awt.Font("Arial", 1, 14));
		autoRB.setFont(new java.awt.Font("Arial", 1, 14));
		// Stays disabled until initialize finds a saved result file.
		inspRB.setEnabled(false);
		inspRB.setFont(new java.awt.Font("Arial", 1, 14));
		// Semi-automatic is the default, but initialize moves the selection to inspect when
		// results exist.
		semiRB.setSelected(true);
		jLabel1.setIcon(XYZ4DOverAllControlFrame.MODULE2icon);
		runB.setIcon(XYZ4DOverAllControlFrame.RUNicon);
		runB.addActionListener(new ClusterIdentificationPanel1_runB_actionAdapter(this));
		jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel5.setBackground(Color.white);
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new ClusterIdentificationPanel1_cancelB_actionAdapter(this));

		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(borderLayout4);
		jPanel3.setLayout(gridLayout1);
		jPanel4.setLayout(borderLayout3);
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		gridLayout1.setColumns(1);
		// Zero rows with one column makes GridLayout stack the three radio buttons in a single
		// column of as many rows as needed.
		gridLayout1.setRows(0);
		this.add(jPanel1, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(cancelB, null);
		jPanel1.add(jPanel3, BorderLayout.CENTER);
		jPanel1.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(jLabel1, null);
		jPanel1.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(runB, BorderLayout.CENTER);
		jPanel3.add(semiRB, null);
		jPanel3.add(autoRB, null);
		jPanel3.add(inspRB, null);
		// In one group, selecting a button clears the others, so runB_actionPerformed finds at
		// most one selected.
		buttonGroup1.add(semiRB);
		buttonGroup1.add(inspRB);
		buttonGroup1.add(autoRB);		
		initialize();
	}

	/**
	 * Public and idempotent: it disables inspect first and then re-enables it, so calling it again
	 * reflects whether the file still exists. For a file path of /data/run1, it checks
	 * /data/run1/ClusterList.txt.
	 */
	public void initialize() {
		inspRB.setEnabled(false);
		String filename = getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "ClusterList.txt";
		File f = new File(filename);
		if (f.exists()) {
			inspRB.setEnabled(true);
			inspRB.setSelected(true);
		}
	}

	public void setCore(ClusterIdentificationCore core) {
		this.core = core;
	}
	public ClusterIdentificationCore getCore() {
		return core;
	}
	/**
	 * Closes the whole interface held by the core, not just this panel.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		getCore().getInterface().dispose();
  }

  public void autoRun() {
	  // Only a return value of 0 moves on to panel 3; any other value leaves this panel showing.
	  if (getCore().runFullyAutomatic()==0)
		  getCore().getInterface().activePanel3();
  }

  /**
   * With no draft file, clusters are always computed afresh. waitFor holds this method until the
   * creation thread ends, so the progress bar closes and panel 2 opens only after that.
   */
  public void semiRun() {
	 String filename = getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "Cluster_Initial_Draft.txt";
	 File f = new File(filename);
	 if (f.exists()) {
		 // an earlier draft exists: ask whether to resume it or recompute the clusters
		 int answer = -1;
		 String process = "Cluster Identification";
		 String message = "A previous draft of " + process + " has been detected. Do you want to continue working on it?\n\n";
		 message = message + "(If you choose \"NO\", " + process + " will been reprocessed, the previous draft and all the work you have done to it will lost.)";
		 // Closing the dialog returns CLOSED_OPTION, which matches neither branch, so nothing is
		 // run.
		 answer = JOptionPane.showConfirmDialog(this, message, "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		 if (answer == JOptionPane.NO_OPTION) {
			 ZYProgressBar pb = new ZYProgressBar();
			 pb.setVisible(true);
			 Thread_ClusterCreation wat = new Thread_ClusterCreation(pb, getCore());
			 wat.start();
			 // If waitFor throws, this branch returns without disposing the bar or opening panel
			 // 2, unlike the no-draft branch below.
			 try {pb.waitFor(wat);}
			 catch (Exception exception) {exception.printStackTrace();return;}
			 pb.dispose();
			 getCore().getInterface().activePanel2(false);
		 } else if (answer == JOptionPane.YES_OPTION) {
			 // Yes reuses the saved draft as the core's clusters without recomputing. A read error
			 // is reported through ZYErrorHandle and panel 2 is not opened.
			 try {getCore().clusters = XYZ4Dcore.readClusterFromFile(filename);}
			 catch (Exception exp) {ZYErrorHandle.raise(exp);return;}
			 getCore().getInterface().activePanel2(false);
		 }
	 } else {
		 ZYProgressBar pb = new ZYProgressBar();
		 pb.setVisible(true);
		 Thread_ClusterCreation wat = new Thread_ClusterCreation(pb, getCore());
		 wat.start();
		 try {pb.waitFor(wat);}
		 catch (Exception exception) {exception.printStackTrace();}
		 pb.dispose();
		 getCore().getInterface().activePanel2(false);
	 }
  }

  public void inspectRun() {
	  String filename = getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "ClusterList.txt";
	  // Loads the final list, not the draft, and opens panel 2 with true, whereas every semiRun
	  // path passes false.
	  try {getCore().clusters = XYZ4Dcore.readClusterFromFile(filename);}
	  catch (Exception exp) {ZYErrorHandle.raise(exp);return;}
		 getCore().getInterface().activePanel2(true);
  }

  public void runB_actionPerformed(ActionEvent actionEvent) {
    // Checked in order semi, auto, inspect. If none is selected, the click does nothing.
    if (semiRB.isSelected()) semiRun();
    else if (autoRB.isSelected()) autoRun();
    else if (inspRB.isSelected()) inspectRun();
  }
 

}
