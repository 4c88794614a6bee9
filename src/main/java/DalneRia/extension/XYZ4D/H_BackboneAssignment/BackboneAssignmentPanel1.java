/*
 * First wizard panel, where the user picks semi-automatic assignment, fully automatic assignment
 * or inspection of saved results. The Run button dispatches to semiRun, autoRun or inspectRun on
 * the shared core. The semi-automatic and inspect paths end on panel 2 with References rebuilt or
 * reloaded. The automatic path ends on panel 3 after the core's whole pipeline. The two adapter
 * classes forward button clicks to the panel.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;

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

public class BackboneAssignmentPanel1 extends JPanel 
{
	BorderLayout borderLayout1 = new BorderLayout();
	private BackboneAssignmentCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	GridLayout gridLayout1 = new GridLayout();
	JRadioButton semiRB = new JRadioButton();
	JRadioButton inspRB = new JRadioButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton autoRB = new JRadioButton();
	JButton runB = new JButton();

	/**
	 * core must be assigned before jbInit, because jbInit ends in initialize, which reads the
	 * project path through the core.
	 */
	public BackboneAssignmentPanel1(BackboneAssignmentCore scc) 
	{
		core = scc;
		try{	jbInit(); }
		catch (Exception exception) {	exception.printStackTrace(); }
	}

	private void jbInit() throws Exception 
	{
		//----------------------------------------------------------
		// RadioButton
		semiRB.setText("Semi-Automatic Backbone Assignment");
		autoRB.setText("Fully Automatic Backbone Assignment");
		inspRB.setText("Inspect Backbone Assignment Results");
		
		semiRB.setFont(new Font("Arial", Font.BOLD, 14));
		autoRB.setFont(new Font("Arial", Font.BOLD, 14));
		inspRB.setFont(new Font("Arial", Font.BOLD, 14));
		
		// Default mode; initialize may move the selection to inspect.
		semiRB.setSelected(true);
		
		jLabel1.setIcon(XYZ4DOverAllControlFrame.MODULE6icon);
		runB.setIcon(XYZ4DOverAllControlFrame.RUNicon);
		runB.addActionListener(new BackboneAssignmentPanel1_runB_actionAdapter(this));

		//----------------------------------------------------------
		jPanel5.setBackground(Color.white);
		
		jPanel4.setBorder(BorderFactory.createLoweredBevelBorder());
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new BackboneAssignmentPanel1_cancelB_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(borderLayout5);
		jPanel3.setLayout(borderLayout2);
		jPanel4.setLayout(gridLayout1);
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		this.add(jPanel1,  BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(cancelB, null);
		jPanel1.add(jPanel3, BorderLayout.SOUTH);
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(semiRB, null);
		jPanel4.add(autoRB, null);
		jPanel4.add(inspRB, null);
		jPanel1.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(jLabel1, null);

		// The group makes the three choices mutually exclusive.
		buttonGroup1.add(semiRB);
		buttonGroup1.add(inspRB);
		buttonGroup1.add(autoRB);
		jPanel3.add(runB, BorderLayout.CENTER);
		
		initialize();
	}			
	
	/**
	 * Inspect is enabled, and then preselected, only when BackboneAssignmentReference.txt already
	 * exists in the project directory.
	 */
	public void initialize()
	{
		inspRB.setEnabled(false);
		String filename = getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "BackboneAssignmentReference.txt";
		File f = new File(filename); 
		if( f.exists() )
		{
			inspRB.setEnabled(true);
			inspRB.setSelected(true);
		}		
	}

	public void setCore(BackboneAssignmentCore core) 
	{
		this.core = core;
	}
	public BackboneAssignmentCore getCore() 
	{
		return core;
	}

	/**
	 * Closes the whole wizard window, not just this panel.
	 */
	public void cancelB_actionPerformed(ActionEvent e) 
	{
		this.getCore().getInterface().dispose();
	}

	/**
	 * Moves on to panel 3 only when every stage returned 0; on any failure this panel stays.
	 */
	public void autoRun()
	{
		if( getCore().runFullyAutomatic() == 0 )
			this.getCore().getInterface().activePanel3();
	}
	
	/**
	 * With no saved reference file, it builds, fills and saves new references. With one, it asks
	 * the user: NO rebuilds and overwrites the file, YES reloads it, and closing the dialog does
	 * neither. Each path stops at its first failure and otherwise shows panel 2.
	 */
	public void semiRun()
	{
		//--------------------------------------------------------------
		// Results Files Check, Reload Confirm
		//--------------------------------------------------------------
		String filename = getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "BackboneAssignmentReference.txt";
		File f = new File(filename); 
		if( f.exists() )
		{
			int answer = -1;
			String process = "Backbone Assignment";
			String message = "A previous draft of "+process+" has been detected. "+
					"Do you want to continue working on it?\n\n";
			message += "(If you choose \"NO\", "+process+" will been reprocessed, "+
					"the previous draft and all the work you have done to it will lost.)";		
			answer = JOptionPane.showConfirmDialog( this, message, "Question", 
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(answer == JOptionPane.NO_OPTION )
			{
				//----------------------------------------------------------------
				// CreateAssignReferences
				//----------------------------------------------------------------
				if( getCore().createAssignReferences() != 0 ) return;
				
				//----------------------------------------------------------------
				// AccomplishAssignReferences
				//----------------------------------------------------------------
				if( getCore().accomplishAssignReferences() != 0 ) return;
				
				// Saving overwrites the previous draft on disk.
				try{ getCore().outputAssingReferences(); }
				catch (Exception exception){	ZYErrorHandle.raise(exception);	return; }
				
				getCore().getInterface().activePanel2();				
			}
			else if( answer == JOptionPane.YES_OPTION)
			{
				//----------------------------------------------------------------
				// ReadAssignReferences
				//----------------------------------------------------------------
				try{ getCore().inputAssignReferences(); }				
				catch ( Exception exp ){ ZYErrorHandle.raise(exp);	return; }
				
				getCore().getInterface().activePanel2();
			}
		}
		else
		{
			//----------------------------------------------------------------
			// CreateAssignReferences
			//----------------------------------------------------------------
			if( getCore().createAssignReferences() != 0 ) return;
			
			//----------------------------------------------------------------
			// AccomplishAssignReferences
			//----------------------------------------------------------------
			if( getCore().accomplishAssignReferences() != 0 ) return;
			
			try{ getCore().outputAssingReferences(); }
			catch (Exception exception){	ZYErrorHandle.raise(exception);	return; }
			
			getCore().getInterface().activePanel2();
		}
	}
	
	/**
	 * Loads the saved references and shows panel 2; a load failure is reported and the panel
	 * stays.
	 */
	public void inspectRun()
	{
		try{ getCore().inputAssignReferences(); }
		catch( Exception exp ){ ZYErrorHandle.raise(exp);	return; }
		
		getCore().getInterface().activePanel2();
	}
		

	public void runB_actionPerformed(ActionEvent actionEvent) 
	{
		// Only the branch for the selected mode runs.
		if( semiRB.isSelected() ) semiRun();
		else if ( autoRB.isSelected() ) autoRun();
		else if ( inspRB.isSelected() ) inspectRun(); 
	}
}

/**
 * Forwards Cancel clicks to cancelB_actionPerformed.
 */
class BackboneAssignmentPanel1_cancelB_actionAdapter implements java.awt.event.ActionListener 
{
	BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_cancelB_actionAdapter(BackboneAssignmentPanel1 adaptee) { this.adaptee = adaptee; }
	public void actionPerformed(ActionEvent e) { adaptee.cancelB_actionPerformed(e); }
}

/**
 * Forwards Run clicks to runB_actionPerformed.
 */
class BackboneAssignmentPanel1_runB_actionAdapter implements java.awt.event.ActionListener 
{
	BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_runB_actionAdapter(BackboneAssignmentPanel1 adaptee) { this.adaptee = adaptee; }
	public void actionPerformed(ActionEvent e) { adaptee.runB_actionPerformed(e); }
}
