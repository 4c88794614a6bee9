/*
 * Shows a window where the user picks a data set and a number of task rows, fills each row with an
 * amino-acid type and an atom rename, and starts the batch rewrite on Run. Changing the task count
 * rebuilds the visible rows from the panels list, creating new rows only when more are needed. Run
 * gathers every filled row into a map keyed "type_atom" and passes it, with the chosen data set,
 * to a background thread that renames atoms on the peaks. Run reads as many rows as the task count
 * selects, so those rows must already exist in panels.
 */
package DalneRia.tools.AssignmentBatchModification;

import DalneRia.dataBase.DataSet;
import DalneRia.overallControl.Project;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AssignmentBatchModificationFrame extends JFrame{
	
	Project project=null;
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel3 = new JPanel();
	JButton cancelB = new JButton();
	JButton runB = new JButton();
	JComboBox taskCB = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JComboBox datasetCB = new JComboBox();
	JLabel jLabel2 = new JLabel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	/**
	 * Rows are created on demand and never removed, so text typed into a row survives shrinking
	 * and regrowing the task count.
	 */
	ArrayList<ReplacePanel> panels=new ArrayList<ReplacePanel>();
	public AssignmentBatchModificationFrame(){
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		Initialize();
	}
	public AssignmentBatchModificationFrame(Project pro){
		project=pro;
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		Initialize();	
		// Requests a 480x480 frame, shrinks it to fit the screen and centres it.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		 setPreferredSize(new Dimension(480, 480));
		 Dimension frameSize = getPreferredSize();
		 if(frameSize.height > screenSize.height){
			 frameSize.height = screenSize.height;
		 }
		 if (frameSize.width > screenSize.width) {
	 		frameSize.width = screenSize.width;
	 	}
	 	setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);	 			
	 	this.setSize(frameSize);
		
	}
	
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle("Assignment Batch Modification");
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		runB.setFont(new java.awt.Font("Arial", 1, 11));
		runB.setForeground(Color.green);
		runB.addActionListener(new AssignmentBatchModification_runB_actionAdapter(this));
		jLabel1.setText("      Task Num : ");
		jLabel2.setText("Data Set : ");
		datasetCB.setPreferredSize(new Dimension(100, 22));
		taskCB.setPreferredSize(new Dimension(50, 22));
		taskCB.addActionListener(new AssignmentBatchModification_taskCB_actionAdapter(this));
		jPanel3.setLayout(verticalFlowLayout1);
		cancelB.addActionListener(new AssignmentBatchModification_cancelB_actionAdapter(this));
		runB.setText(" Run ");
		jPanel2.add(runB);
		jPanel2.add(cancelB);
		cancelB.setText("Cancel");
		this.getContentPane().add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jLabel2);
		jPanel1.add(datasetCB);
		jPanel1.add(jLabel1);
		jPanel1.add(taskCB);
		this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jScrollPane1.getViewport().add(jPanel3);
		
	}
	public void Initialize(){
		taskCB.addItem("5");
		taskCB.addItem("10");
		taskCB.addItem("15");
		taskCB.addItem("20");
		taskCB.addItem("25");
		taskCB.addItem("30");
		// The listener is added in jbInit before this runs, so selecting index 1 triggers
		// taskCB_actionPerformed and builds the first 10 rows.
		taskCB.setSelectedIndex(1);
		if(project!=null){
			// Names are added in list order, so a combo index equals the data set's position in
			// getDataSetList, which runB_actionPerformed depends on.
			ArrayList<DataSet> datasets=project.getDataSetList();
			for(int i=0; i<datasets.size();i++){
				datasetCB.addItem(datasets.get(i).getName());
			}
		}
	}
	public static void main(String[] args){
		// No project is passed, so the data-set list stays empty and Run returns without doing
		// anything.
		new AssignmentBatchModificationFrame();
	}
	public void taskCB_actionPerformed(ActionEvent e) {
		// Index k maps to (k+1)*5 rows, matching the item labels; for example, index 3 gives 20.
		int n=(taskCB.getSelectedIndex()+1)*5;
		jPanel3.removeAll();
		for(int i=0; i< n; i++){
			if(i>=panels.size()){
				
				panels.add(new ReplacePanel(i+1));
			}
			jPanel3.add(panels.get(i));
		}
		// pack resizes the frame to fit the new number of rows.
		this.pack();
	}
	public void runB_actionPerformed(ActionEvent e) {
		int n=(taskCB.getSelectedIndex()+1)*5;
		HashMap<String, String> correcting_map=new HashMap<String, String>();
		for(int i=0; i<n;i++){
			String[] value=panels.get(i).getInput();
			// Rows returning "none" are skipped; two rows with the same type and source atom share
			// one key, so the later row wins.
			if(!value[0].equals("none")){
				// For example, All, H, HN gives the entry "ALL_H" mapped to "HN".
				String key=value[0]+"_"+value[1];
				correcting_map.put(key, value[2]);
			}
		}
		
		DataSet ds=null;
		if(project!=null&&datasetCB.getSelectedIndex()>=0){
			ds=project.getDataSetList().get(datasetCB.getSelectedIndex());
		}
		// Nothing happens when no data set is selected or no row is filled in.
		if(ds==null||correcting_map.size()==0){
			return;
		}
		ZYProgressBar pb=new ZYProgressBar();
		pb.setVisible(true);
		// The rename runs off the event thread and reports to the progress bar, which can stop it.
		Thread_BatchModification t=new Thread_BatchModification(ds, correcting_map, pb);
		t.start();
	}
	public void cancelB_actionPerformed(ActionEvent e) {
		this.dispose();
	}
	
}
