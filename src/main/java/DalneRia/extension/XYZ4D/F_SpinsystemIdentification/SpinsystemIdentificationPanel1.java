/*
 * Shows the first step of spin-system identification. Three grouped radio buttons choose a
 * semi-automatic run, a fully automatic run or inspection of saved results, and the Run button
 * sends control to the matching method. Every action goes through the shared
 * SpinsystemIdentificationCore, which supplies the project file path, receives the loaded cluster
 * and spin-system data, and owns the interface whose panels are switched next. Inspection is
 * offered only when both final result files already exist in the project folder. The
 * semi-automatic path either resumes from draft files or reruns identification on a worker thread
 * behind a progress bar.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;

import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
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

public class SpinsystemIdentificationPanel1
    extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Shared by every action on this panel; it must be set before jbInit runs, and setCore can
	 * replace it for later clicks.
	 */
	private SpinsystemIdentificationCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JButton runB = new JButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	GridLayout gridLayout1 = new GridLayout();
	JRadioButton semiRB = new JRadioButton();
	JRadioButton inspRB = new JRadioButton();
	JRadioButton autoRB = new JRadioButton();


	public SpinsystemIdentificationPanel1( SpinsystemIdentificationCore scc ) {
		// Assigned before jbInit because jbInit ends by calling initialize, which reads the
		// project path through getCore.
		core = scc;
		try {
			jbInit();
		}
		catch (Exception exception) {
			// An exception from jbInit is only printed, so the constructor still returns a panel
			// built as far as jbInit got.
			exception.printStackTrace();
		}
	}


	private void jbInit() throws Exception {
		semiRB.setText( "Semi-Automatic Spin-system Identification" );
		autoRB.setText( "Fully Automatic Spin-system Identification" );
		inspRB.setText( "Inspect Spin-system Identification Results" );

		// Style 1 is Font.BOLD, so all three options are bold at 14 points.
		semiRB.setFont( new Font( "Arial" , 1 , 14 ) );
		autoRB.setFont( new Font( "Arial" , 1 , 14 ) );
		inspRB.setFont( new Font( "Arial" , 1 , 14 ) );

		// Default choice; initialize may move the selection to inspRB afterwards.
		semiRB.setSelected( true );

		jLabel1.setIcon( XYZ4DOverAllControlFrame.MODULE4icon );
		runB.setIcon( XYZ4DOverAllControlFrame.RUNicon );
		runB.addActionListener( new SpinsystemIdentificationPanel1_runB_actionAdapter( this ) );

		jPanel5.setBackground( Color.white );
		jPanel4.setBorder( BorderFactory.createLoweredBevelBorder() );
		this.setLayout( borderLayout1 );
		cancelB.setText( "Cancel" );
		cancelB.addActionListener( new SpinsystemIdentificationPanel1_cancelB_actionAdapter( this ) );
		jPanel2.setLayout( flowLayout1 );
		// Alignment 2 is FlowLayout.RIGHT, so Cancel sits at the right edge of the bottom strip.
		flowLayout1.setAlignment( 2 );
		jPanel2.setBorder( BorderFactory.createLoweredBevelBorder() );
		jPanel1.setLayout( borderLayout4 );
		jPanel3.setLayout( borderLayout2 );
		jPanel4.setLayout( gridLayout1 );
		jPanel5.setLayout( flowLayout2 );
		flowLayout2.setHgap( 0 );
		flowLayout2.setVgap( 0 );
		// With one column and zero rows, GridLayout stacks any number of options vertically in
		// equal-height cells.
		gridLayout1.setColumns( 1 );
		gridLayout1.setRows( 0 );
		this.add( jPanel1 , BorderLayout.CENTER );
		this.add( jPanel2 , BorderLayout.SOUTH );
		jPanel2.add( cancelB );
		jPanel1.add( jPanel5 , BorderLayout.NORTH );
		jPanel5.add( jLabel1 );
		jPanel1.add( jPanel3 , BorderLayout.SOUTH );
		jPanel1.add( jPanel4 , BorderLayout.CENTER );
		jPanel4.add( semiRB );
		jPanel4.add( autoRB );
		jPanel4.add( inspRB );
		jPanel3.add( runB , BorderLayout.CENTER );
		buttonGroup1.add( semiRB );
		buttonGroup1.add( autoRB );
		buttonGroup1.add( inspRB );

		// Runs after the buttons join buttonGroup1, so selecting inspRB there also clears semiRB.
		this.initialize();
	}
	
	
	/**
	 * Disables inspection first, then enables and preselects it only when both ClusterList.txt and
	 * SpinSystemList.txt exist under the project path. If either file is missing, the earlier
	 * selection stands.
	 */
	public void initialize() {
		inspRB.setEnabled( false );
		
		String filename1 = getCore().getXYZ4D().getParameters().getFilePath() 
		+ File.separator + "ClusterList.txt";
		String filename2 = getCore().getXYZ4D().getParameters().getFilePath() 
		+ File.separator + "SpinSystemList.txt";
		File f1 = new File(filename1);
		File f2 = new File(filename2);
		
		if ( f1.exists() && f2.exists() ) {
			inspRB.setEnabled( true );
			inspRB.setSelected( true );
		}
	}


	public void setCore( SpinsystemIdentificationCore core ) {
		this.core = core;
	}
	
	
	public SpinsystemIdentificationCore getCore() {
		return this.core;
	}


	/**
	 * Disposes the whole interface owned by the core, not just this panel.
	 */
	public void cancelB_actionPerformed( ActionEvent e ) {
		this.getCore().getInterface().dispose();
	}


	public void autoRun() {
		// Only a result of 0 moves on to panel 3; any other value leaves this panel showing.
		int answer = this.getCore().runFullyAutomatic();
		if ( answer == 0 )
		this.getCore().getInterface().activePanel3();
	}


	/**
	 * Draft files decide the path. When both ClusterList_Draft.txt and SpinSystemList_Draft.txt
	 * exist, the user chooses whether to resume or rerun; otherwise identification runs straight
	 * away. Each completed path ends on panel 2 with argument 0.
	 */
	public void semiRun() {
		String filename1 = this.getCore().getXYZ4D().getParameters().getFilePath() 
		+ File.separator + "ClusterList_Draft.txt";
		String filename2 = this.getCore().getXYZ4D().getParameters().getFilePath() 
		+ File.separator + "SpinSystemList_Draft.txt";
		File f1 = new File(filename1);
		File f2 = new File(filename2);
		
		if ( f1.exists() && f2.exists() ) {
			int answer = -1;
			String process = "Spinsystem Identification";
			String message = "A previous draft of " + process + " has been detected. Do you want to " +
			"continue working on it?\n\n";
			message = message + "(If you choose \"NO\", " + process
			+ " will been reprocessed, the previous draft and all the work you have done to it will lost.)";
			answer = JOptionPane.showConfirmDialog( this, message, "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
			// showConfirmDialog returns 0 for Yes and 1 for No. Closing the dialog returns -1,
			// which matches neither branch, so nothing happens.
			if ( answer == 1 ) { // Reprocess
				ZYProgressBar pb = new ZYProgressBar();
			    pb.setVisible( true );
			    Thread_SpinSystemIdentification wat = new Thread_SpinSystemIdentification( pb, this.getCore() );
			    wat.start();
			    // Called from the Run button, waitFor holds this method until identification ends,
			    // with the event thread still dispatching, so panel2 opens on finished results.
			    try {
			    	pb.waitFor( wat );
			    }
			    catch ( Exception e ) {
			        e.printStackTrace();
			        // Returning here skips activePanel2, so no results panel opens after a failed
			        // wait.
			        return;
			    }
			    pb.dispose();
				this.getCore().getInterface().activePanel2( 0 );
			}
			else if ( answer == 0 ) { // Read draft
			    try {
			    	// If the second read throws, Clusters already holds the draft clusters while
			    	// SpinSystems keeps its earlier value.
			    	this.getCore().Clusters = XYZ4Dcore.readClusterFromFile( filename1 );
			    	this.getCore().SpinSystems = XYZ4Dcore.readSpinSystemMap( filename2 );
			    }
			    catch ( Exception exp ) {
			    	ZYErrorHandle.raise( exp );
			    	return;		    	
			    }
				this.getCore().getInterface().activePanel2( 0 );				
			}
		}
		else {
			// No complete draft pair exists, so this runs the same identification as the reprocess
			// branch without asking.
			ZYProgressBar pb = new ZYProgressBar();
		    pb.setVisible( true );
		    Thread_SpinSystemIdentification wat = new Thread_SpinSystemIdentification( pb, this.getCore() );
		    wat.start();
		    try {
		    	pb.waitFor( wat );
		    }
		    catch ( Exception e ) {
		        e.printStackTrace();
		        return;
		    }
		    pb.dispose();
		    this.getCore().getInterface().activePanel2( 0 );
		}
	}


	/**
	 * Loads the final, non-draft files into the core and opens panel 2 with argument 1 instead of
	 * the 0 used by semiRun. A read failure goes to ZYErrorHandle and no panel opens.
	 */
	public void inspectRun() {
		String filename1 = this.getCore().getXYZ4D().getParameters().getFilePath() 
		+ File.separator + "ClusterList.txt";
		String filename2 = this.getCore().getXYZ4D().getParameters().getFilePath() 
		+ File.separator + "SpinSystemList.txt";
	    try {
	    	this.getCore().Clusters = XYZ4Dcore.readClusterFromFile( filename1 );
	    	this.getCore().SpinSystems = XYZ4Dcore.readSpinSystemMap( filename2 );
	    }
	    catch ( Exception exp ) {
	    	ZYErrorHandle.raise( exp );
	    	return;		    	
	    }
		this.getCore().getInterface().activePanel2( 1 );		
	}


	/**
	 * The ButtonGroup keeps at most one option selected, and the options are tested in the order
	 * semi, auto, inspect. If none is selected, the click does nothing.
	 */
	public void runB_actionPerformed( ActionEvent e ) {
		if ( semiRB.isSelected() )
			this.semiRun();
		else if ( autoRB.isSelected() )
			this.autoRun();
		else if ( inspRB.isSelected() )
			this.inspectRun();
	}
}
