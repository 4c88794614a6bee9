/*
 * Shows the project's collected chemical-shift assignments as a grid, with one JList column per
 * atom name and one row per residue, and lets the user save the grid as text or copy values into
 * the project's atom list. The constructor builds the Swing layout in jbInit, fills assignmentlist
 * from the project in Initialize, and then calls update, which turns that list into the items
 * matrix and rebuilds the column lists and header labels. The atom and residue header panes have
 * no scroll bars of their own; listeners on the central pane's scroll bars move them in
 * proportion. The export actions read the current selection and the assignment list, then write
 * through the project's atom list.
 */
package DalneRia.dataBase;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.overallControl.Project;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.io.IOException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Table of assigned chemical shifts, one column per atom and one row per residue.
 */
public class AssignmentTable extends JFrame 
{
	
	private Project project = null;
	/**
	 * Source of every displayed value. It is read by index, so getResidues, getAtoms, getPPMs,
	 * getCounts and getDeviations are taken as parallel lists of the same length. It is replaced
	 * whole on Refresh.
	 */
	AssignmentList assignmentlist = null;
	/**
	 * Column headings in display order, refreshed by update from assignmentlist.
	 */
	private String[] atoms = null;
	/**
	 * Row labels in display order. A row index in any column list is an index into this array.
	 */
	private String[] residues = null;
	/**
	 * One single-selection list per atom, in the same order as atoms. itemSelected and the export
	 * action search these lists for the selected cell.
	 */
	private JList[] lists = null;
	/**
	 * Display strings indexed [atom][residue]. Each inner array becomes the data of one column
	 * list, and saveMI writes the same strings to the file.
	 */
	private String[][] items = (String[][])null;
	
	
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Holds the residue labels; the vertical listener on itemsScrollPane scrolls it.
	 */
	JScrollPane resScrollPane = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	JPanel resPanel = new JPanel();
	JButton closeB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jMenu1 = new JMenu();
	JMenuItem saveMI = new JMenuItem();
	JMenu jMenu2 = new JMenu();
	JCheckBoxMenuItem devCBMI = new JCheckBoxMenuItem();
	JCheckBoxMenuItem countCBMI = new JCheckBoxMenuItem();
	JPanel itemPanel = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel markPanel = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * The only pane the user scrolls directly; its two scroll-bar listeners keep the atom and
	 * residue header panes in step.
	 */
	JScrollPane itemsScrollPane = new JScrollPane();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	/**
	 * Holds the atom labels; the horizontal listener on itemsScrollPane scrolls it.
	 */
	JScrollPane markScrollPane = new JScrollPane();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JButton exportB = new JButton();
	GridLayout gridLayout3 = new GridLayout();
	JMenu jMenu3 = new JMenu();
	JMenuItem export1MI = new JMenuItem();
	JMenuItem exportallMI = new JMenuItem();
	JMenuItem updateMI = new JMenuItem();

	public AssignmentTable(Project pro) {
		project = pro;
		try {			
			// A layout failure is only printed, so the frame is still built and filled below.
			jbInit();
		}catch(Exception exception) {
			exception.printStackTrace();
		}
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		// Must run before update, because update reads assignmentlist and would fail while it is
		// still null.
		Initialize();
		update();
	}
	
	private void jbInit() throws Exception {
		
		this.getContentPane().setLayout(borderLayout1);
		this.setJMenuBar(jMenuBar1);
		this.setTitle("Assignment Table");
		jMenu1.setText("File");
		saveMI.setText("Save As...");
		saveMI.addActionListener(new AssignmentTable_saveMI_actionAdapter(this));
		jMenu2.setText("Show");
		devCBMI.setText("Standard Deviations");
		devCBMI.addActionListener(new AssignmentTable_devCBMI_actionAdapter(this));
		countCBMI.setText("Assignment Counts");
		countCBMI.addActionListener(new AssignmentTable_countCBMI_actionAdapter(this));
		resPanel.setBackground(this.getBackground());
		resPanel.setEnabled(true);
		resPanel.setMinimumSize(new Dimension(40, 0));
		resPanel.setPreferredSize(new Dimension(40, 0));
		resPanel.setLayout(gridLayout3);
		itemPanel.setLayout(gridLayout1);
		markPanel.setBorder(null);
		markPanel.setMinimumSize(new Dimension(10, 20));
		markPanel.setPreferredSize(new Dimension(10, 20));
		markPanel.setLayout(gridLayout2);
		// No user scroll bars here, because the position of this pane is set only from the items
		// pane's vertical bar.
		resScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		resScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		resScrollPane.setBorder(null);
		resScrollPane.setMinimumSize(new Dimension(50, 19));
		resScrollPane.setPreferredSize(new Dimension(50, 2));
		closeB.setText("Close");
		closeB.addActionListener(new AssignmentTable_closeB_actionAdapter(this));
		jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(flowLayout1);
		jPanel3.setLayout(borderLayout2);
		jPanel4.setLayout(borderLayout3);
		jPanel5.setLayout(borderLayout4);
		jLabel1.setMinimumSize(new Dimension(50, 24));
		jLabel1.setPreferredSize(new Dimension(50, 24));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("");
		jPanel2.setLayout(borderLayout5);
		jLabel2.setMinimumSize(new Dimension(50, 17));
		jLabel2.setPreferredSize(new Dimension(50, 17));
		itemsScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		itemsScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		itemsScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		itemPanel.setBorder(null);
		itemsScrollPane.getVerticalScrollBar().addAdjustmentListener(new AssignmentTable_verticalScrollBar_adjustmentAdapter(this));
		itemsScrollPane.getHorizontalScrollBar().addAdjustmentListener(new AssignmentTable_horizontalScrollBar_adjustmentAdapter(this));
		markScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		markScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		markScrollPane.setBorder(null);
		jPanel4.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setLayout(borderLayout6);
		// Stays disabled until itemSelected sees a selected cell.
		exportB.setEnabled(false);
		exportB.setFont(new Font("Arial", 1, 11));
		exportB.setForeground(Color.red);
		exportB.setText("Export Selected Assignment to Atom List");
		exportB.addActionListener(new AssignmentTable_exportB_actionAdapter(this));
		// Zero rows with one column stacks the residue labels vertically, one label per table row.
		gridLayout3.setColumns(1);
		gridLayout3.setRows(0);
		jMenu3.setText("Export");
		export1MI.setText("Export Selected Assignment to Atom List");
		export1MI.addActionListener(new AssignmentTable_export1MI_actionAdapter(this));
		exportallMI.setText("Export All Assignments to Atom List");
		exportallMI.addActionListener(new AssignmentTable_exportallMI_actionAdapter(this));
		updateMI.setText("Refresh");
		updateMI.addActionListener(new AssignmentTable_updateMI_actionAdapter(this));
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel1.add(exportB);
		jPanel1.add(closeB);
		jMenuBar1.add(jMenu1);
		jMenuBar1.add(jMenu2);
		jMenuBar1.add(jMenu3);
		jMenu1.add(saveMI);
		jMenu2.add(updateMI);
		jMenu2.add(devCBMI);
		jMenu2.add(countCBMI);
		jPanel3.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(itemsScrollPane, BorderLayout.CENTER);
		itemsScrollPane.getViewport().add(itemPanel);
		jPanel5.add(jPanel4, BorderLayout.NORTH);
		this.getContentPane().add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jPanel2, BorderLayout.WEST);
		jPanel2.add(jLabel2, BorderLayout.SOUTH);
		resScrollPane.getViewport().add(resPanel);
		jPanel4.add(markScrollPane, BorderLayout.CENTER);
		markScrollPane.getViewport().add(markPanel);
		jPanel2.add(jPanel6, BorderLayout.CENTER);
		jPanel2.add(jLabel1, BorderLayout.NORTH);
		jPanel6.add(resScrollPane, BorderLayout.CENTER);
		jMenu3.add(export1MI);
		jMenu3.add(exportallMI);
	}
	
	/**
	 * Collects a fresh AssignmentList from the project, then sizes the frame to 600x500, clamped
	 * to the screen, and centres it. For example, on a 1920x1080 screen the frame is placed at
	 * (660, 290).
	 */
	public void Initialize() {
		AssignmentList al = new AssignmentList();
		al.collect(project);
		assignmentlist = al;
		// center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setPreferredSize(new Dimension(600, 500));
		Dimension frameSize = getPreferredSize();
		if(frameSize.height>screenSize.height)
			frameSize.height = screenSize.height;
		if(frameSize.width>screenSize.width)
			frameSize.width = screenSize.width;
		setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
		setSize(frameSize);
	}
	
	/**
	 * Rebuilds the whole grid from assignmentlist. Every cell starts as "-". Each assignment is
	 * then written into its residue row and atom column, using the display options ticked in the
	 * Show menu. The lists are recreated, and the header labels are sized to the resulting grid.
	 */
	public void update() {
		atoms = assignmentlist.getAtomList();
		residues = assignmentlist.getResidueList();
		items = new String[atoms.length][residues.length];
		for(int i=0; i<residues.length; i++) {
			
			for(int j=0; j<atoms.length; j++) {
				items[j][i] = "-";
			}
		}
		// An entry whose residue or atom is missing from the heading arrays leaves its cell as
		// "-". If two entries hit the same cell, the later one wins.
		for(int i=0; i<assignmentlist.getPPMs().size(); i++) {
			String res = assignmentlist.getResidues().get(i);
			String atom = assignmentlist.getAtoms().get(i);
			// Example: ppm 8.1234 with count 3 and deviation 0.0456 shows as "8.123 (3) [0.046]"
			// when both options are ticked, or as "8.123" when neither is.
			String ppm = String.format("%.3f", assignmentlist.getPPMs().get(i));
			String count = String.format(" (%d)", assignmentlist.getCounts().get(i));
			String dev = String.format(" [%.3f]", assignmentlist.getDeviations().get(i));
			String str = null;

			for(int m=0; m<residues.length; m++) {
				if(res.equals(residues[m])) {
					for(int n=0; n<atoms.length; n++) {
						if(atom.equals(atoms[n])) {
							str = ppm;
							if(countCBMI.isSelected())
								str += count;
							if(devCBMI.isSelected())
								str += dev;
							items[n][m] = str;
							break;
						}
					}
					// Stops after the first matching residue whether or not its atom was found, so
					// duplicate residue names only ever fill the first row.
					break;
				}
			}
		}

		// add all components for display

		this.itemPanel.removeAll();
		// gridLayout1 keeps its default of one row with as many columns as are added, so the lists
		// sit side by side.
		itemPanel.setLayout(this.gridLayout1);
		lists = new JList[atoms.length];
		JList list;
		for(int i=0; i<atoms.length; i++) {
			list = new JList();
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			list.setListData(items[i]);
			// Each column's mouse handler is given its column index; itemSelected takes that same
			// index.
			list.addMouseListener(new selectAdapter(this, i));
			lists[i] = list;
			itemPanel.add(list);
		}
		// This first pack gives itemPanel a real width and height, which the header panels below
		// copy so their labels line up with the columns and rows.
		pack();
		
		this.markPanel.removeAll();
		markPanel.setPreferredSize(new Dimension(itemPanel.getWidth(), 20));
		for(int i=0; i<atoms.length;i++) {
			markPanel.add(new JLabel(atoms[i]));
		}
		this.resPanel.removeAll();
		this.resPanel.setPreferredSize(new Dimension(40, itemPanel.getHeight()));
		for(int i=0; i<residues.length; i++) {
			resPanel.add(new JLabel(residues[i]));
		}
		// A second pack, so the frame takes the new header sizes into account.
		pack();
	}
	
	public Project getProject() {
		return project;
	}
	
	/**
	 * Maps the items pane's horizontal position onto the atom header proportionally. For example,
	 * value 150 of max 600 with a header max of 300 gives 75. The max check avoids dividing by
	 * zero before any layout.
	 */
	public void horizontalScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		int max = this.itemsScrollPane.getHorizontalScrollBar().getMaximum();
		if(max<=0)
			return;
		// The header width is reset from the current grid width on each scroll, so it keeps
		// matching after the lists are rebuilt.
		markPanel.setPreferredSize(new Dimension(itemPanel.getWidth(), 20));
		int value = this.itemsScrollPane.getHorizontalScrollBar().getValue();
		int maxt = this.markScrollPane.getHorizontalScrollBar().getMaximum();
		int valuet = (value*maxt)/max;
		this.markScrollPane.getHorizontalScrollBar().setValue(valuet);
	}
	/**
	 * Same proportional mapping as the horizontal case, applied to the residue label pane.
	 */
	public void verticalScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		int max = this.itemsScrollPane.getVerticalScrollBar().getMaximum();
		if(max<=0)
			return;
		int value = this.itemsScrollPane.getVerticalScrollBar().getValue();
		int maxt = this.resScrollPane.getVerticalScrollBar().getMaximum();
		int valuet = (value*maxt)/max;
		this.resScrollPane.getVerticalScrollBar().setValue(valuet);
	}
	
	public static void main(String[] args) {
		AssignmentTable f = new AssignmentTable(null);
		f.setVisible(true);
	}

	/**
	 * Unlike the display toggles, this handler recollects assignments from the project before
	 * redrawing.
	 */
	public void update_actionPerformed(ActionEvent e) {
		assignmentlist = new AssignmentList();
		assignmentlist.collect(project);
		this.update();
	}

	public void closeB_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Only reformats the cells from the existing assignmentlist, because update reads the checkbox
	 * state when it builds each string.
	 */
	public void devCBMI_actionPerformed(ActionEvent e) {
		this.update();
	}

	public void countCBMI_actionPerformed(ActionEvent e) {
		this.update();
	}



	/**
	 * Writes the grid as it is currently displayed, including any counts or deviations that are
	 * shown. The output is a date header, a blank line, then one line per residue in the form
	 * "RES\t : ATOM = value  ...". The chosen file is stored as the shared current directory for
	 * later dialogs.
	 */
	public void saveMI_actionPerformed(ActionEvent e) {
		JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
		String outfilename = new String();
		if ( JFileChooser.APPROVE_OPTION == fc.showSaveDialog( this ) ) {
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
			try{
				TextFile outfile = new TextFile();
				outfile.add("# Created at " + new Date());
				outfile.add("");
				for(int i=0; i<residues.length; i++) {
					String line = residues[i]+"\t : ";
					for(int j=0; j<atoms.length; j++) {
						line += atoms[j] + " = " + items[j][i] + "  ";
					}
					outfile.add(line);
				}
				outfile.write(outfilename);
			}catch(IOException exception) {
				ZYErrorHandle.raise(exception);
			}
		}
	}
	
	/**
	 * Keeps at most one selected cell across all columns by clearing every other list, then
	 * enables export only if the given column still has a selection.
	 */
	public void itemSelected(int list_index) {
		for(int i=0; i<lists.length; i++){
			if(i!=list_index)
				lists[i].clearSelection();
		}
		if(lists[list_index].getSelectedIndex()>=0)
			this.exportB.setEnabled(true);
		else
			this.exportB.setEnabled(false);
	}

	public void exportB_actionPerformed(ActionEvent e) {
		this.export1MI_actionPerformed(e);
	}

	/**
	 * Copies the ppm of the single selected cell into the project's atom list. The selected list
	 * gives the atom and the selected row gives the residue. The value is looked up again in
	 * assignmentlist rather than parsed from the display string.
	 */
	public void export1MI_actionPerformed(ActionEvent e) {
		if(project.getAtomList()==null) return;
		int list_index = -1, select_index = -1;
		// If more than one list had a selection, the last one found wins; itemSelected normally
		// leaves only one.
		for(int i=0; i<lists.length; i++){
			if(lists[i].getSelectedIndex()>=0) {
				list_index = i;
				select_index = lists[i].getSelectedIndex();
			}
		}
		if(list_index<0 || select_index<0) {
			ZYErrorHandle.raise(new Exception("Error 0 AssignmentTable.export1MI_actionPerformed()"));
			return;
		}
		String group = residues[select_index];
		String atom = atoms[list_index];
		
		// Sentinel meaning not found. Any value below -999.0 is treated as missing, both here and
		// for the atom list's existing value.
		Double ppm = -999.999;
		for(int i=0; i<assignmentlist.getPPMs().size(); i++) {
			String resf = assignmentlist.getResidues().get(i);
			String atomf = assignmentlist.getAtoms().get(i);
			if(resf.equals(group) && atomf.equals(atom)) {
				ppm = assignmentlist.getPPMs().get(i);
				break;
			}
		}
		
		// The residue label is turned into a sequence number; a negative result means the label
		// does not map to the sequence, and the export is rejected.
		int seqno = project.getSequence().extractResidueID(group);
		String res = project.getSequence().getResidue(seqno);
		if(ppm<-999.0 || seqno<0) {
			ZYErrorHandle.raise(new Exception("Error 1 AssignmentTable.export1MI_actionPerformed()"));
			return;
		}

		double orgppm = project.getAtomList().getPPM(seqno, res, atom);
		// Asks only when a different value is already present. Only an explicit Yes overwrites.
		if(orgppm>-999.0 && orgppm!=ppm) {
			int answer=-1;
			String message = "The atom you selected already has a chemical shift value in the Protein-Atom-List.\n";
			message += res+"  "+atom+"  :  "+orgppm+"\n";
			message += "\nDo you want to overwrite it with ( "+ppm+" )?";
			answer = JOptionPane.showConfirmDialog(this, message, "Export Assignments", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if(answer!=javax.swing.JOptionPane.YES_OPTION)
				return;
		}
		project.getAtomList().setPPM(seqno, res, atom, ppm);

	}

	/**
	 * Writes every assignment into the atom list after a single confirmation, overwriting existing
	 * values without asking per atom. It does nothing when there are no assignments or the project
	 * has no atom list.
	 */
	public void exportallMI_actionPerformed(ActionEvent e) {
		if(assignmentlist.getAtoms().size()==0 || project.getAtomList()==null) {
			return;
		}
		int answer=-1;
		String message = "You are going to export the chemical shifts of assigned atoms into Protein-Atom-List.\n";
		message += "Original chemical shift values in the Protein-Atom-List will be overwritten.\n";
		message += "You may want to save the original data before doing this. (DalneRia -> Analysis -> Atoms -> File -> Save)\n";
		message += "\nDo you want to continue?";
		answer = JOptionPane.showConfirmDialog(this, message, "Export Assignments", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if(answer!=javax.swing.JOptionPane.YES_OPTION)
			return;
		
		for(int i=0; i<assignmentlist.getAtoms().size(); i++) {
			String group = assignmentlist.getResidues().get(i);
			int seqno = project.getSequence().extractResidueID(group);
			// skip groups that cannot be mapped to a residue of the sequence
			if(seqno<0) 
				continue;
			String res = project.getSequence().getResidue(seqno);
			String atom = assignmentlist.getAtoms().get(i);
			Double ppm = assignmentlist.getPPMs().get(i);
			project.getAtomList().setPPM(seqno, res, atom, ppm);
		}
	}
	/**
	 * Same behaviour as update_actionPerformed: rebuilds assignmentlist from the project, then
	 * redraws.
	 */
	public void updateMI_actionPerformed(ActionEvent e) {
		assignmentlist = new AssignmentList();
		assignmentlist.collect(project);
		this.update();
	}


}
