/*
 * A Swing panel for inspecting and editing the backbone assignment of one residue at a time,
 * driven by a BackboneAssignmentCore that holds the reference list, the clusters and the spectra.
 * The current AssignReference keeps three groups of parallel lists (NH, CA and HA peak labels with
 * their ppm values) and a confirmed index into each; update copies them into three multi-column
 * lists and highlights the confirmed row. Clicking a row shows that peak or cluster through
 * displayPeak and displayCluster, which recentre each open spectrum on the cluster's H and N
 * shifts. Double-clicks and the popup menu change the reference in place and enable Save.
 * Construction runs setCore, jbInit, then initialize, and quit runs before each exit so the marks
 * and selections drawn on the spectra are removed.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.ZYMultiColumnList;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class BackboneAssignmentPanel2 extends JPanel {
	
	/**
	 * Source of the references, clusters, spectra and wizard interface; the constructor sets it
	 * before jbInit and initialize read from it.
	 */
	private BackboneAssignmentCore core; 
	/**
	 * Residue on display; it is an element of the core's References list, so every edit handler
	 * changes that list directly and save writes it out.
	 */
	AssignReference reference = null;
	/**
	 * Mode passed to addClusterMark; gridB cycles it 1, 2, 3, 1, and displayCluster redraws the
	 * mark on a cluster change only while it is 1.
	 */
	int gridmode = 1;
	/**
	 * Cluster the spectra are centred on, or -1 for none; displayCluster changes it only when the
	 * ID is found among the core's clusters.
	 */
	int display_cluid = -1;
	
	/**
	 * Which list opened the popup: 0 for NH, 1 for CA, 2 for HA, and -1 before any right click;
	 * every menu handler switches on it.
	 */
	int listindex = -1;
	/**
	 * Row under the right click when the popup opened, or -1 when no row was selected; delete and
	 * confirm use it as the index into the chosen list.
	 */
	int selectindex = -1;
	
	Icon icon1 = Icons.getIcon(26);
	Icon icon2 = Icons.getIcon(27);
	Icon icon3 = Icons.getIcon(33);
	Icon icon4 = Icons.getIcon(39);
	Icon icon5 = Icons.getIcon(24);
	Icon icon6 = Icons.getIcon(25);
	Icon icon7 = Icons.getIcon(42);
	Icon icon8 = Icons.getIcon(43);
	Icon icon9 = Icons.getIcon(44);
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
	JButton saveB = new JButton();
	JButton backB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	JTextField resTF = new JTextField();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton gridB = new JButton();
	JButton nextResB = new JButton();
	JButton preResB = new JButton();
	JButton goResB = new JButton();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel3 = new JLabel();
	JLabel clu1L = new JLabel();
	JButton clu1B = new JButton();
	JLabel ss1L = new JLabel();
	JLabel jLabel6 = new JLabel();
	JPanel jPanel11 = new JPanel();
	JPanel jPanel12 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel clu2L = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel ss2L = new JLabel();
	JLabel jLabel10 = new JLabel();
	JButton clu2B = new JButton();
	TitledBorder titledBorder1 = new TitledBorder("");
	TitledBorder titledBorder2 = new TitledBorder("");
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	JPanel jPanel13 = new JPanel();
	JPanel jPanel14 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	JPanel jPanel15 = new JPanel();
	JPanel jPanel16 = new JPanel();
	TitledBorder titledBorder3 = new TitledBorder("H & N");
	TitledBorder titledBorder4 = new TitledBorder("CA");
	TitledBorder titledBorder5 = new TitledBorder("HA");
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel18 = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	GridLayout gridLayout4 = new GridLayout();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel7 = new JLabel();
	
	/**
	 * Rows are [peak label, H ppm, N ppm]; row i matches index i of reference.NHpeaks, Hppms and
	 * Nppms.
	 */
	ZYMultiColumnList nhlist = new ZYMultiColumnList();
	/**
	 * One popup shared by all three lists; showListPopupMenu sets which items are enabled from
	 * listindex and selectindex before each showing.
	 */
	JPopupMenu listPopupMenu = new JPopupMenu();
	JPanel jPanel17 = new JPanel();
	JScrollPane jScrollPane2 = new JScrollPane();
	BorderLayout borderLayout10 = new BorderLayout();
	/**
	 * Rows are [peak label, CA ppm], matching reference.CApeaks and CAppms index for index.
	 */
	ZYMultiColumnList calist = new ZYMultiColumnList();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel11 = new JLabel();
	GridLayout gridLayout5 = new GridLayout();
	JPanel jPanel19 = new JPanel();
	JScrollPane jScrollPane3 = new JScrollPane();
	/**
	 * Rows are [peak label, HA ppm], matching reference.HApeaks and HAppms index for index.
	 */
	ZYMultiColumnList halist = new ZYMultiColumnList();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel13 = new JLabel();
	BorderLayout borderLayout11 = new BorderLayout();
	GridLayout gridLayout6 = new GridLayout();
	JMenuItem delMI = new JMenuItem();
	JMenuItem setMI = new JMenuItem();
	JMenuItem clearMI = new JMenuItem();
	JLabel aaL = new JLabel();
	JMenu jMenu2 = new JMenu();
	JMenuItem hsqcMI = new JMenuItem();
	JMenuItem hncaMI = new JMenuItem();
	JMenuItem hncocaMI = new JMenuItem();
	JMenuItem noeMI = new JMenuItem();
	JPanel jPanel20 = new JPanel();
	GridLayout gridLayout7 = new GridLayout();
	JPanel jPanel21 = new JPanel();
	GridLayout gridLayout8 = new GridLayout();
	
	/**
	 * The core must be set first because initialize reads its references and spectra; a failure
	 * while building the widgets is only printed and initialize still runs.
	 */
	public BackboneAssignmentPanel2(BackboneAssignmentCore bac) {
		setCore(bac);
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		initialize();
	}
	
	/**
	 * Builds the fixed layout: title, residue field, navigation buttons and the two cluster boxes
	 * at the top, the NH list above a row holding the CA and HA lists in the centre, and the
	 * wizard buttons at the bottom.
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new BackboneAssignmentPanel2_cancelB_actionAdapter(this));
		nextB.setText("Next >");
		nextB.addActionListener(new BackboneAssignmentPanel2_nextB_actionAdapter(this));
		// Save stays disabled until an edit handler enables it, and save disables it again after a
		// successful write.
		saveB.setEnabled(false);
		saveB.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		saveB.setForeground(Color.red);
		saveB.setText("Save");
		saveB.addActionListener(new BackboneAssignmentPanel2_saveB_actionAdapter(this));
		backB.setText("< Back");
		backB.addActionListener(new BackboneAssignmentPanel2_backB_actionAdapter(this));
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel1.setText("  Residue :");
		jLabel2.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("Assignment Inspection");
		jPanel3.setLayout(borderLayout2);
		jPanel6.setLayout(verticalFlowLayout1);
		jPanel4.setLayout(flowLayout2);
		goResB.setText("GO");
		goResB.addActionListener(new BackboneAssignmentPanel2_goResB_actionAdapter(this));
		preResB.setIcon(icon1);
		preResB.addActionListener(new BackboneAssignmentPanel2_preResB_actionAdapter(this));
		nextResB.setIcon(icon2);
		nextResB.addActionListener(new BackboneAssignmentPanel2_nextResB_actionAdapter(this));
		gridB.setPreferredSize(new Dimension(30, 25));
		gridB.setIcon(icon3);
		gridB.addActionListener(new BackboneAssignmentPanel2_gridB_actionAdapter(this));
		verticalFlowLayout1.setVerticalFill(true);
		// Two columns: the Clu ( i ) box on the left and the Clu (i+1) box on the right.
		jPanel5.setLayout(gridLayout1);
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(5);
		jPanel7.setBorder(titledBorder2);
		jPanel7.setLayout(borderLayout7);
		jPanel8.setBorder(titledBorder1);
		jPanel8.setLayout(borderLayout8);
		jPanel10.setLayout(borderLayout3);
		jPanel9.setLayout(borderLayout4);
		jLabel3.setText("  Clu ( i ) :");
		clu1L.setHorizontalAlignment(SwingConstants.CENTER);
		clu1L.setText("---");
		ss1L.setHorizontalAlignment(SwingConstants.CENTER);
		ss1L.setText("---");
		jLabel6.setText("  SpinSystem : ");
		jPanel12.setLayout(borderLayout5);
		jPanel11.setLayout(borderLayout6);
		clu2L.setHorizontalAlignment(SwingConstants.CENTER);
		clu2L.setText("---");
		jLabel8.setText("  Clu (i+1) :");
		ss2L.setHorizontalAlignment(SwingConstants.CENTER);
		ss2L.setText("---");
		jLabel10.setText("  SpinSystem : ");
		clu1B.setPreferredSize(new Dimension(25, 25));
		clu1B.setIcon(icon7);
		clu1B.addActionListener(new BackboneAssignmentPanel2_clu1B_actionAdapter(this));
		clu2B.setPreferredSize(new Dimension(25, 25));
		clu2B.setIcon(icon7);
		clu2B.addActionListener(new BackboneAssignmentPanel2_clu2B_actionAdapter(this));
		// One column, two rows: the NH list on top, the CA and HA lists sharing the bottom row.
		jPanel1.setLayout(gridLayout2);
		gridLayout2.setColumns(1);
		gridLayout2.setRows(2);
		jPanel13.setLayout(gridLayout3);
		gridLayout3.setColumns(2);
		jPanel14.setBorder(titledBorder3);
		jPanel14.setLayout(borderLayout9);
		jPanel15.setBorder(titledBorder4);
		jPanel15.setLayout(borderLayout10);
		jPanel16.setBorder(titledBorder5);
		jPanel16.setLayout(borderLayout11);
		jPanel18.setLayout(gridLayout4);
		jLabel4.setText("  Peak");
		jLabel5.setText("H (ppm.)");
		jLabel7.setText("N(ppm.)");
		jLabel9.setText("CA(ppm.)");
		jLabel11.setText("  Peak");
		jPanel17.setLayout(gridLayout5);
		gridLayout5.setColumns(2);
		jLabel12.setText("HA(ppm.)");
		jLabel13.setText("  Peak");
		jPanel19.setLayout(gridLayout6);
		gridLayout6.setColumns(2);
		delMI.setText("Delete Peak");
		delMI.addActionListener(new BackboneAssignmentPanel2_delMI_actionAdapter(this));
		setMI.setText("Confirm Assignment");
		setMI.addActionListener(new BackboneAssignmentPanel2_setMI_actionAdapter(this));
		clearMI.setText("Clear Assignment");
		clearMI.addActionListener(new BackboneAssignmentPanel2_clearMI_actionAdapter(this));
		aaL.setFont(new java.awt.Font("Arial", Font.BOLD, 15));
		aaL.setText("  ALA  ");
		// Pressing Enter in the residue field does the same as the GO button.
		resTF.addActionListener(new BackboneAssignmentPanel2_resTF_actionAdapter(this));
		jMenu2.setText("Add Peak");
		hsqcMI.setText("HSQC");
		hsqcMI.addActionListener(new BackboneAssignmentPanel2_hsqcMI_actionAdapter(this));
		hncaMI.setText("HNCA");
		hncaMI.addActionListener(new BackboneAssignmentPanel2_hncaMI_actionAdapter(this));
		hncocaMI.setText("HNCOCA");
		hncocaMI.addActionListener(new BackboneAssignmentPanel2_hncocaMI_actionAdapter(this));
		noeMI.setText("4DNOE");
		noeMI.addActionListener(new BackboneAssignmentPanel2_noeMI_actionAdapter(this));
		// Each list reports mouse releases to its own handler, which also records which list the
		// popup belongs to.
		nhlist.addMouseListener(new BackboneAssignmentPanel2_nhlist_mouseAdapter(this));
		calist.addMouseListener(new BackboneAssignmentPanel2_calist_mouseAdapter(this));
		halist.addMouseListener(new BackboneAssignmentPanel2_halist_mouseAdapter(this));
		jPanel20.setLayout(gridLayout7);
		gridLayout7.setColumns(1);
		gridLayout7.setRows(2);
		jPanel21.setLayout(gridLayout8);
		gridLayout8.setColumns(1);
		gridLayout8.setRows(2);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel14, null);
		jPanel1.add(jPanel13, null);
		jPanel13.add(jPanel15, null);
		jPanel13.add(jPanel16, null);
		jScrollPane3.getViewport().add(halist, null);
		jPanel19.add(jLabel13, null);
		jPanel19.add(jLabel12, null);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(backB, null);
		jPanel2.add(saveB, null);
		jPanel2.add(nextB, null);
		jPanel2.add(cancelB, null);
		this.add(jPanel3, BorderLayout.NORTH);
		jPanel3.add(jLabel2, BorderLayout.NORTH);
		jPanel3.add(jPanel6, BorderLayout.CENTER);
		jPanel6.add(resTF, null);
		jPanel3.add(jPanel4, BorderLayout.EAST);
		jPanel4.add(aaL, null);
		jPanel4.add(aaL, null);
		jPanel4.add(goResB, null);
		jPanel4.add(preResB, null);
		jPanel4.add(nextResB, null);
		jPanel4.add(gridB, null);
		jPanel3.add(jLabel1, BorderLayout.WEST);
		jPanel3.add(jPanel5, BorderLayout.SOUTH);
		jPanel5.add(jPanel7, null);
		jPanel5.add(jPanel8, null);
		jPanel10.add(jLabel3, BorderLayout.WEST);
		jPanel10.add(clu1L, BorderLayout.CENTER);
		jPanel9.add(ss1L, BorderLayout.CENTER);
		jPanel9.add(jLabel6, BorderLayout.WEST);
		jPanel20.add(jPanel10, null);
		jPanel12.add(clu2L, BorderLayout.CENTER);
		jPanel12.add(jLabel8, BorderLayout.WEST);
		jPanel11.add(ss2L, BorderLayout.CENTER);
		jPanel11.add(jLabel10, BorderLayout.WEST);
		jPanel21.add(jPanel12, null);
		jPanel21.add(jPanel11, null);
		jPanel14.add(jPanel18, BorderLayout.NORTH);
		jPanel18.add(jLabel4, null);
		jPanel18.add(jLabel7, null);
		jPanel18.add(jLabel5, null);
		jPanel14.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(nhlist, null);
		jPanel15.add(jPanel17, BorderLayout.NORTH);
		jPanel17.add(jLabel11, null);
		jPanel17.add(jLabel9, null);
		jPanel15.add(jScrollPane2, BorderLayout.CENTER);
		jPanel16.add(jScrollPane3, BorderLayout.CENTER);
		jPanel16.add(jPanel19, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(calist, null);
		// Popup layout: an Add Peak submenu with one item per spectrum type, then delete, confirm
		// and clear for the selected row.
		listPopupMenu.add(jMenu2);
		listPopupMenu.add(delMI);
		listPopupMenu.add(setMI);
		listPopupMenu.add(clearMI);
		jMenu2.add(hsqcMI);
		jMenu2.add(hncaMI);
		jMenu2.add(hncocaMI);
		jMenu2.add(noeMI);
		jPanel20.add(jPanel9, null);
		jPanel7.add(jPanel20,BorderLayout.CENTER);
		jPanel7.add(clu1B,BorderLayout.EAST);
		jPanel8.add(jPanel21,BorderLayout.CENTER);
		jPanel8.add(clu2B,BorderLayout.EAST);
	}
	
	public void setCore(BackboneAssignmentCore core) {
		  this.core = core;
	}
	
	public BackboneAssignmentCore getCore() {
		  return core;
	}
	
	/**
	 * Prepares the spectra first, then selects the first reference and centres on its Cluster1, so
	 * References must not be empty when the panel is built.
	 */
	public void initialize() { 
		updateSpectra();
		reference = getCore().References.get(0);
		display_cluid = reference.Cluster1;
		// Draws the grid mark for the starting cluster, using mode 1, before update moves the
		// views onto it.
		XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().Clusters,display_cluid,gridmode);
	    update(true);
	}
	
	/**
	 * Gives each open spectrum its dataset, a peak-label status, a visible depth where set, and a
	 * dimension order index passed to CorrectDimensionOrder; a getter returning null skips that
	 * spectrum. The final synchronization runs even when no spectrum is open.
	 */
	public void updateSpectra() {
		
		XYZ4Dparameters par = getCore().getXYZ4D().getParameters();

	    //HSQC
	    SpectrumView hsqc = par.getHSQC(false);
	    if(hsqc != null) {
	    	par.initializeHSQCdataset(0);
	    	hsqc.getSpectrumparameters().setPeakLabelStatus(2);
	    	XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),0);
	    }
	    
	    //HNCA
	    SpectrumView hnca = par.getHNCA(true);
	    if(hnca != null) {
	    	par.initializeHNCAdataset();
	    	hnca.getSpectrumparameters().setPeakLabelStatus(1);
	    	hnca.getSpectrumparameters().setVisibleDepth(1);
	    	XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),1);
	    }
	    
	    //HNCOCA
	    SpectrumView hncoca = par.getHNCOCA(false);
	    if(hncoca != null) {
	    	par.initializeHNCOCAdataset();
	    	hncoca.getSpectrumparameters().setPeakLabelStatus(1);
	    	hncoca.getSpectrumparameters().setVisibleDepth(1);
	    	XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),2);
	    }
	    
	    //4DNOE
	    SpectrumView noe = par.get4DNOE(true);
	    if(noe != null) {
	    	par.initializeNOEdataset();
	    	noe.getSpectrumparameters().setPeakLabelStatus(1);
	    	noe.getSpectrumparameters().setVisibleDepth(2);
	    	XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),4);
	    }
	    
	    // Called once after every branch, so all views are synchronized with whatever datasets
	    // were set up above.
	    XYZ4Dcore.SynchronizeSpectra(getCore().getXYZ4D(),true,true,true,true,true);
	}
	
	/**
	 * Removes what this panel drew: the cluster and HSQC marks, and the selection and highlight on
	 * the HNCA and 4DNOE datasets, then refreshes those two views if they are open.
	 */
	public void quit() {
		XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
		
		// Status passed to clearHSQCMark; it is the same value displayCluster gives the HSQC mark
		// it adds.
		HashSet<Integer> status = new HashSet<Integer>();
		status.add(123);

		//clear mark
		XYZ4Dcore.clearClusterMark(getCore().getXYZ4D());
		XYZ4Dcore.clearHSQCMark(core.getXYZ4D(),null,status);
		
		// Datasets are looked up by project name whether or not their views are open; only the
		// refresh depends on an open view.
		DataSet hncads = getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA");
		hncads.deselectAll();
		hncads.dehighlightAll();
		SpectrumView hnca = par.getHNCA(false);
		if(hnca != null) hnca.getSpectrumcontrolpanel().markRefresh();
		
		 DataSet noeds = getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
		 noeds.deselectAll();
		 noeds.dehighlightAll();
		 SpectrumView noe = par.get4DNOE(false);
		 if(noe != null) noe.getSpectrumcontrolpanel().markRefresh();
	}
	
	/**
	 * Redraws every widget from reference. Edit handlers pass false so the spectra stay where the
	 * user left them; navigation passes true to recentre on display_cluid.
	 */
	public void update(boolean displayCluster) {
		AssignReference ref = reference;
		// Nothing to show before a reference is chosen.
		if(ref == null) return;
		
		resTF.setText(ref.SeqNum+"");
		aaL.setText("  "+AminoAcid.getAminoAcid3L(ref.AminoAcid)+"  ");
		
		clu1L.setText("---");
		// Cluster buttons start disabled and are re-enabled only when the reference names a
		// cluster, -1 meaning none and shown as "---".
		clu1B.setEnabled(false);
		if(ref.Cluster1 != -1) {
			clu1L.setText(ref.Cluster1+"");
			clu1B.setEnabled(true);
		}
		
		clu2L.setText("---");
		clu2B.setEnabled(false);
		if(ref.Cluster2 != -1) {
			clu2L.setText(ref.Cluster2+"");
			clu2B.setEnabled(true);
		}
		
		ss1L.setText("---");
		if(ref.SpinSystem1 != -1) ss1L.setText(ref.SpinSystem1+"");
		
		ss2L.setText("---");
		if(ref.SpinSystem2 != -1) ss2L.setText(ref.SpinSystem2+"");
		
		// Each ppm list is read at the same index as its label list, so the two must stay the same
		// length; values print with three decimals, for example 8.25 becomes 8.250.
		String[][] nh = new String[ref.NHpeaks.size()][3];
		for(int i=0; i<ref.NHpeaks.size(); i++) {
 			nh[i][0] = ref.NHpeaks.get(i);
 			nh[i][1] = String.format("%.3f",ref.Hppms.get(i));
 			nh[i][2] =  String.format("%.3f",ref.Nppms.get(i));
 		}
		nhlist.setListData(nh);
		nhlist.setColumnCount(3);
		nhlist.clearItemBgcolor();
		// Old colours are cleared first, so only the confirmed row (NHindex) is painted yellow.
		nhlist.setItemBgcolor(ref.NHindex, Color.yellow);
		
		String[][] ca = new String[ref.CApeaks.size()][2];
		for(int i=0; i<ref.CApeaks.size(); i++) {
 			ca[i][0] = ref.CApeaks.get(i);
 			ca[i][1] = String.format("%.3f",ref.CAppms.get(i));
 		}
		calist.setListData(ca);
		calist.setColumnCount(2);
		calist.clearItemBgcolor();
		calist.setItemBgcolor(ref.CAindex, Color.yellow);
		
		String[][] ha = new String[ref.HApeaks.size()][2];
		for(int i=0; i<ref.HApeaks.size(); i++) {
 			ha[i][0] = ref.HApeaks.get(i);
 			ha[i][1] = String.format("%.3f",ref.HAppms.get(i));
 		}
		halist.setListData(ha);
		halist.setColumnCount(2);
		halist.clearItemBgcolor();
		halist.setItemBgcolor(ref.HAindex, Color.yellow);
		
		if(displayCluster) displayCluster(display_cluid);
	}
	
	/**
	 * Centres every open spectrum on one cluster's H and N shifts. A cluster ID of -1, or one not
	 * in the core's list, leaves everything untouched; otherwise it becomes display_cluid.
	 */
	public void displayCluster(int cluid) {
		XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
		
		if(cluid == -1) return;
		XYZ4DCluster clu = null;
		// Linear search by ID; if IDs repeat, the last match wins.
		for(int i=0; i<getCore().Clusters.size(); i++)
			if(getCore().Clusters.get(i).getID()==cluid) 
				clu = getCore().Clusters.get(i);
		if(clu == null) return;
		
		display_cluid = cluid;
		
		double nppm,hppm;
	    nppm = clu.getNppm();
	    hppm = clu.getHppm();
	    
	    SpectrumView hsqc = par.getHSQC(false);
	    SpectrumView hnca = par.getHNCA(false);
	    SpectrumView hncoca = par.getHNCOCA(false);
	    SpectrumView noe= par.get4DNOE(false);
	    
	    // Status and colour of the HSQC mark added below; quit clears HSQC marks by the same
	    // status.
	    int status = 123;
	    Color color = Color.gray;
	    
	    //Cluster Grid Mark
	    if(gridmode == 1) XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().Clusters,display_cluid,gridmode);
	    
	    //locate HSQC
	    if(hsqc != null) {
	    	 hsqc.locate(hppm,nppm,0,0,false);
	    	 XYZ4Dcore.addHSQCMark(core.getXYZ4D(),hsqc,hppm,nppm,status,color);
	    }
	    
	    //locate HNCA
	    if(hnca != null) {
		    // An HNCA view without a dataset causes updateSpectra to set up all spectra again
		    // before locating.
		    if(hnca.getSpectrumparameters().getDataset() == null) updateSpectra();
		    // The second axis keeps the view's current centre, so only H and N move.
		    double cappm = hnca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
		    double hnca_n = nppm;
		    double hnca_nlow = par.getLowlimit(1, 2);
		    double hnca_nup = par.getUplimit(1, 2);
		    // Brings N into the HNCA N window by shifting it whole window widths. Example: window
		    // 100 to 135 (width 35) and N 140 gives 140 - 35 = 105; N 60 gives 95, then 130.
		    if(nppm > hnca_nup)
		       do hnca_n = hnca_n - (hnca_nup-hnca_nlow); while (hnca_n > hnca_nup);
		    else if(nppm < hnca_nlow)
		       do hnca_n = hnca_n + (hnca_nup-hnca_nlow); while (hnca_n < hnca_nlow);
		    hnca.locate_ppm(hppm,cappm,hnca_n,0,false);
	    }
	    
	    //locate HNCOCA
	    if(hncoca!=null) {
		    // Same scheme as HNCA: the second axis keeps the current centre and N is wrapped into
		    // the window read from getLowlimit and getUplimit with (2, 2).
		    double cppm2 = hncoca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
		    double hncoca_n = nppm;
		    double hncoca_nlow = par.getLowlimit(2, 2);
		    double hncoca_nup = par.getUplimit(2, 2);
		    if(nppm > hncoca_nup)
		        do hncoca_n = hncoca_n - (hncoca_nup-hncoca_nlow); while (hncoca_n > hncoca_nup);
		    else if(nppm < hncoca_nlow)
		        do hncoca_n = hncoca_n + (hncoca_nup-hncoca_nlow); while (hncoca_n < hncoca_nlow);
		    // A missing dataset triggers a full updateSpectra before locating; the wrapped N above
		    // does not depend on it.
		    if(hncoca.getSpectrumparameters().getDataset() == null) updateSpectra();
		    hncoca.locate_ppm(hppm,cppm2,hncoca_n,0,false);
	    }
	    
	    //locate 4DNOE
	    if(noe!=null) { 
	      // The first two axes keep the view's current X and Y centre; H and the wrapped N are
	      // passed as the third and fourth locate arguments.
	      double hcppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
	      double chppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
	      double noe_n = nppm;
	      double noe_nlow = par.getLowlimit(4, 3);
	      double noe_nup = par.getUplimit(4, 3);
	      if(nppm > noe_nup)
	          do noe_n = noe_n - (noe_nup-noe_nlow); while (noe_n > noe_nup);
	      else if(nppm < noe_nlow)
	          do noe_n = noe_n + (noe_nup-noe_nlow); while (noe_n < noe_nlow);
	      noe.locate_ppm(hcppm,chppm,hppm,noe_n,false);
	    }
	}
	
	/**
	 * Shows one peak named by a label of the form type_id: "HNCA_12" selects and highlights peak
	 * 12 in the HNCA dataset, while "CLU_7" centres on cluster 7 unless it is already displayed. A
	 * label that does not split into exactly two parts, an unknown type, or a missing view or
	 * dataset does nothing; a non-numeric id makes parseInt throw.
	 */
	public void displayPeak(String refpeak) {
		XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
		
		SpectrumView sv = null;
		String[] strs = refpeak.split("_");
		if(strs.length != 2) return;
		String sp = strs[0].trim();
		int peakid = Integer.parseInt(strs[1].trim());
		if(sp.equals("HSQC")) sv = par.getHSQC(false);
		else if(sp.equals("HNCA")) sv = par.getHNCA(false);
		else if(sp.equals("HNCOCA")) sv = par.getHNCOCA(false);
		else if(sp.equals("NOE")) sv = par.get4DNOE(false);
		else if(sp.equals("CLU")) {
			if(peakid != display_cluid) displayCluster(peakid);
			return;
		}
		if(sv==null) return;
		DataSet ds = sv.getSpectrumparameters().getDataset();
		if(ds==null) return;
		
		// Earlier selections in this dataset are cleared so only the requested peak stays selected
		// and highlighted.
		ds.deselectAll();
		ds.dehighlightAll();
		Peak p = ds.getPeak(peakid);
		p.setHighlighted(true);
		p.setSelected(true);
		// If the peak is in the current view only the marks are redrawn; otherwise the views move
		// to Cluster2, and if the peak is then still not in view, to Cluster1.
		if(isPeakOnShowing(sv,p)) sv.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
		else displayCluster(reference.Cluster2);
		if(!isPeakOnShowing(sv,p)) {
			displayCluster(reference.Cluster1);
		}
	}
	
	/**
	 * Compares by identity against the peaks the view currently draws, so the Peak object from
	 * getPeak must be the same object that list holds.
	 */
	public boolean isPeakOnShowing(SpectrumView sv, Peak p) {
		boolean found = false;
		ArrayList<Peak> peaks = sv.getSpectrumcontrolpanel().getViewSpectrumPanel().getPeaksOnShowing();
		for(int i=0; i<peaks.size(); i++)
			if(peaks.get(i) == p) {
				found = true;
				break;
			}
		return found;
	}
	
	public void resTF_actionPerformed(ActionEvent e) {
		goResB_actionPerformed(e);
	}

	/**
	 * Jumps to the first reference whose SeqNum equals the typed number and recentres on its
	 * Cluster1. An unknown number keeps the current reference and redraws it; text that is not an
	 * integer makes parseInt throw.
	 */
	public void goResB_actionPerformed(ActionEvent e) {
		String str = resTF.getText().trim();
		int res = Integer.parseInt(str);
		for(int i=0; i<getCore().References.size(); i++) {
			if(getCore().References.get(i).SeqNum == res) {
				reference = getCore().References.get(i);
				display_cluid = reference.Cluster1;
				break;
			}
		}
		update(true);
	}
	
	/**
	 * Steps back in References order and recentres on the new residue's Cluster1, wrapping from
	 * the first entry to the last: with 10 entries, index 0 goes to 9. The start is the first
	 * entry with the current SeqNum.
	 */
	public void preResB_actionPerformed(ActionEvent e) {
		int n = -1;
		for(int i=0; i<getCore().References.size(); i++) {
			if(getCore().References.get(i).SeqNum == reference.SeqNum) {
				n = i;
				break;
			}
		}
		if(n==-1) return;
		int index = n - 1;
		if(index < 0) index = getCore().References.size()-1;
		reference = getCore().References.get(index);
		display_cluid = reference.Cluster1;
		update(true);
	}

	/**
	 * Mirror of the previous-residue step, wrapping forward: with 10 entries, index 9 goes to 0.
	 */
	public void nextResB_actionPerformed(ActionEvent e) {
		int n = -1;
		for(int i=0; i<getCore().References.size(); i++) {
			if(getCore().References.get(i).SeqNum == reference.SeqNum) {
				n = i;
				break;
			}
		}
		if(n==-1) return;
		int index = n + 1;
		if(index >= getCore().References.size()) index = 0;
		reference = getCore().References.get(index);
		display_cluid = reference.Cluster1;
		update(true);
	}
	
	/**
	 * Cycles the mode 1, 2, 3, 1 and redraws the mark for the displayed cluster in the new mode.
	 */
	public void gridB_actionPerformed(ActionEvent e) {
		gridmode++;
		if(gridmode>=4) gridmode = 1;
		XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().Clusters,display_cluid,gridmode);
	}
	
	public void clu1B_actionPerformed(ActionEvent e) {
		displayCluster(reference.Cluster1);
	}
	
	public void clu2B_actionPerformed(ActionEvent e) {
		displayCluster(reference.Cluster2);
	}
	
	/**
	 * Marks are cleared before the previous panel is shown; unsaved edits stay in the References
	 * objects held by the core.
	 */
	public void backB_actionPerformed(ActionEvent e) {
		quit();
		getCore().getInterface().activePanel1();
	}
	
	/**
	 * Writes the references through the core; on failure the error is reported and Save stays
	 * enabled.
	 */
	public void save() {
	    try {
		      getCore().outputAssingReferences();
	    } catch (Exception exception) {
		      ZYErrorHandle.raise(exception);
		      return;
	    }
	    saveB.setEnabled(false);
	}
	
	public void saveB_actionPerformed(ActionEvent e) {
		save();
	}
	
	/**
	 * Saves, then asks the core to build the filling list; a non-zero result keeps this panel open
	 * with its marks, otherwise the marks are cleared and the third panel is shown.
	 */
	public void nextB_actionPerformed(ActionEvent e) {
		save();
		if(getCore().createFillingList()!=0) return;
		quit();
	    getCore().getInterface().activePanel3();
	}

	/**
	 * Clears the marks and closes the whole interface; this path does not call save.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		quit();
		getCore().getInterface().dispose();
	}
	
	/**
	 * Resets the item states, then enables Delete and Confirm only for a real row, and the Add
	 * items the clicked list accepts: HSQC, HNCA and HNCOCA for NH, HNCA and HNCOCA for CA, none
	 * of these for HA. The 4DNOE and Clear items are not changed here.
	 */
	public void showListPopupMenu(Component comp,int x,int y) {
		delMI.setEnabled(false);
	    setMI.setEnabled(false);
	    hsqcMI.setEnabled(false);
	    hncaMI.setEnabled(false);
	    hncocaMI.setEnabled(false);
	    
	    if(selectindex >= 0) {
	    	delMI.setEnabled(true);
	    	setMI.setEnabled(true);
	    }
	    
	    switch(listindex) {
			case 0:
				hsqcMI.setEnabled(true);
				hncaMI.setEnabled(true);
				hncocaMI.setEnabled(true);
				break;
			case 1:
				hncaMI.setEnabled(true);
				hncocaMI.setEnabled(true);
				break;
			case 2:
				break;
		}
		
		listPopupMenu.show(comp,x,y);
	}
	
	/**
	 * Removes the selected row from the clicked list and keeps the confirmed index on the same
	 * peak: deleting that peak sets it to -1, deleting a row above it shifts it down. Example:
	 * NHindex 3, delete row 1, NHindex becomes 2. The item is enabled only when selectindex is 0
	 * or more.
	 */
	public void delMI_actionPerformed(ActionEvent e) {
		if(listindex < 0) return;
		
		switch(listindex) {
			case 0:
				if(reference.NHindex == selectindex) reference.NHindex=-1;
				else if(reference.NHindex > selectindex) reference.NHindex--;
				// Label and ppm lists shrink together so update keeps pairing each label with its
				// own values.
				reference.NHpeaks.remove(selectindex);
				reference.Nppms.remove(selectindex);
				reference.Hppms.remove(selectindex);
				break;
			case 1:
				if(reference.CAindex == selectindex) reference.CAindex=-1;
				else if(reference.CAindex > selectindex) reference.CAindex--;
				reference.CApeaks.remove(selectindex);
				reference.CAppms.remove(selectindex);
				break;
			case 2:
				if(reference.HAindex == selectindex) reference.HAindex=-1;
				else if(reference.HAindex > selectindex) reference.HAindex--;
				reference.HApeaks.remove(selectindex);
				reference.HAppms.remove(selectindex);
				break;
		}

		saveB.setEnabled(true);
		update(false);
	}
	
	/**
	 * Makes the selected row the confirmed peak of the list that opened the menu; unlike a double
	 * click it never toggles the choice off.
	 */
	public void setMI_actionPerformed(ActionEvent e) {
		if(listindex < 0) return;
		
		switch(listindex) {
			case 0:
				reference.NHindex = selectindex;
				break;
			case 1:
				reference.CAindex = selectindex;
				break;
			case 2:
				reference.HAindex = selectindex;
				break;
		}
		
		saveB.setEnabled(true);
		update(false);
	}
	
	/**
	 * Unsets the confirmed peak of the clicked list; its rows stay in place.
	 */
	public void clearMI_actionPerformed(ActionEvent e) {
		switch(listindex) {
			case 0:
				reference.NHindex = -1;
				break;
			case 1:
				reference.CAindex = -1;
				break;
			case 2:
				reference.HAindex = -1;
				break;
		}
		
		saveB.setEnabled(true);
		update(false);
	}
	
	/**
	 * Asks for an HSQC peak ID, reads its shifts with HSQCPeakDetecting and appends a row to the
	 * NH list whatever list opened the menu; the popup enables this item only for the NH list.
	 */
	public void hsqcMI_actionPerformed(ActionEvent e) {
		String in = JOptionPane.showInputDialog(this, "Please specify the HSQC peak ID : ", "Adding HSQC Peak", JOptionPane.INFORMATION_MESSAGE);
	    // Cancelling the dialog, or input that is not an integer, adds nothing.
	    if(in == null) return;
	    int id;
	    try {
	    	id = Integer.parseInt(in.trim());
	    } catch (NumberFormatException ex) {
	    	return;
	    }
	    // v[0] is stored as H and v[1] as N, matching the column order update prints.
	    double[] v = XYZ4Dcore.HSQCPeakDetecting(getCore().getXYZ4D(),id);
	    
	    reference.NHpeaks.add("HSQC_"+id);
	    reference.Hppms.add(v[0]);
	    reference.Nppms.add(v[1]);

	    update(false);
	    saveB.setEnabled(true);
	}

	public void hncaMI_actionPerformed(ActionEvent e) {
		String in = JOptionPane.showInputDialog(this, "Please specify the HNCA peak ID : ", "Adding HNCA Peak", JOptionPane.INFORMATION_MESSAGE);
	    // Cancel and non-integer input are handled as in the HSQC item.
	    if(in == null) return;
	    int id;
	    try {
	    	id = Integer.parseInt(in.trim());
	    } catch (NumberFormatException ex) {
	    	return;
	    }
	    // From an HNCA peak, the NH list takes v[0] as H and v[2] as N, and the CA list takes
	    // v[1]; any other listindex adds nothing but still redraws and enables Save.
	    double[] v = XYZ4Dcore.HNCAPeakDetecting(getCore().getXYZ4D(),id);
	    
	    switch(listindex) {
		  	case 0:
		  		reference.NHpeaks.add("HNCA_"+id);
		  	    reference.Hppms.add(v[0]);
		  	    reference.Nppms.add(v[2]);
		  	    break;
		  	case 1:
		  		reference.CApeaks.add("HNCA_"+id);
		  	    reference.CAppms.add(v[1]);
		  	    break;
		}
	    
	    update(false);
	    saveB.setEnabled(true);
	}
	
	public void hncocaMI_actionPerformed(ActionEvent e) {
		String in = JOptionPane.showInputDialog(this, "Please specify the HNCOCA peak ID : ", "Adding HNCOCA Peak", JOptionPane.INFORMATION_MESSAGE);
	    if(in == null) return;
	    int id;
	    try {
	    	id = Integer.parseInt(in.trim());
	    } catch (NumberFormatException ex) {
	    	return;
	    }
	    // Uses the same positions in v as the HNCA item.
	    double[] v = XYZ4Dcore.HNCOCAPeakDetecting(getCore().getXYZ4D(),id);
	    
	    switch(listindex) {
		  	case 0:
		  		reference.NHpeaks.add("HNCOCA_"+id);
		  	    reference.Hppms.add(v[0]);
		  	    reference.Nppms.add(v[2]);
		  	    break;
		  	case 1:
		  		reference.CApeaks.add("HNCOCA_"+id);
		  	    reference.CAppms.add(v[1]);
		  	    break;
		}
	    
	    update(false);
	    saveB.setEnabled(true);
	}
	
	public void noeMI_actionPerformed(ActionEvent e) {
		String in = JOptionPane.showInputDialog(this, "Please specify the NOE peak ID : ", "Adding NOE Peak", JOptionPane.INFORMATION_MESSAGE);
	    if(in == null) return;
	    int id;
	    try {
	    	id = Integer.parseInt(in.trim());
	    } catch (NumberFormatException ex) {
	    	return;
	    }
	    // The only Add item with a case for every list: v[2] and v[3] go to the NH list as H and
	    // N, v[1] to CA, and v[0] to HA.
	    double[] v = XYZ4Dcore.NOEPeakDetecting(getCore().getXYZ4D(),id);

	    switch(listindex) {
		  	case 0:
		  		reference.NHpeaks.add("NOE_"+id);
		  	    reference.Hppms.add(v[2]);
		  	    reference.Nppms.add(v[3]);
		  	    break;
		  	case 1:
		  		reference.CApeaks.add("NOE_"+id);
		  	    reference.CAppms.add(v[1]);
		  	    break;
		  	case 2:
		  		reference.HApeaks.add("NOE_"+id);
		  	    reference.HAppms.add(v[0]);
		  	    break;
		}
	    
	    update(false);
	    saveB.setEnabled(true);
	}
	
	/**
	 * Left button: a single click shows the row's peak, and a double click toggles the row as the
	 * confirmed NH peak, clicking the confirmed row clears it. Its first release also displays the
	 * peak. Right button: records list 0 and the row, possibly -1, and opens the popup at the
	 * pointer.
	 */
	public void nhlist_mouseReleased(MouseEvent e) {
		int index = nhlist.getSelectedIndex();
		if(e.getButton() == 1) {
			if(index < 0) return;
			if(e.getClickCount()==1) { 
				displayPeak(reference.NHpeaks.get(index)); //draw
			}
			if(e.getClickCount()==2) { //set
				if(reference.NHindex == index) reference.NHindex = -1;
				else reference.NHindex = index;
				update(false);
				saveB.setEnabled(true);
			}
		}
		if(e.getButton()==3) {
			listindex=0;
			selectindex=index;
			showListPopupMenu(nhlist,e.getX(),e.getY());
		}
	}

	/**
	 * Same handling as the NH list, for the CA peaks and list index 1.
	 */
	public void calist_mouseReleased(MouseEvent e) {
		int index = calist.getSelectedIndex();
		if(e.getButton() == 1) {
			if(index < 0) return;
			if(e.getClickCount()==1) { 
				displayPeak(reference.CApeaks.get(index)); //draw
			}
			if(e.getClickCount()==2) { //set
				if(reference.CAindex == index) reference.CAindex = -1;
				else reference.CAindex = index;
				update(false);
				saveB.setEnabled(true);
			}
		}
		if(e.getButton()==3) {
			listindex=1;
			selectindex=index;
			showListPopupMenu(calist,e.getX(),e.getY());
		}
	}
	
	/**
	 * Same handling as the NH list, for the HA peaks and list index 2.
	 */
	public void halist_mouseReleased(MouseEvent e) {
		int index = halist.getSelectedIndex();
		if(e.getButton() == 1) {
			if(index < 0) return;
			if(e.getClickCount()==1) { 
				displayPeak(reference.HApeaks.get(index)); //draw
			}
			if(e.getClickCount()==2) { //set
				if(reference.HAindex == index) reference.HAindex = -1;
				else reference.HAindex = index;
				update(false);
				saveB.setEnabled(true);
			}
		}
		if(e.getButton()==3) {
			listindex=2;
			selectindex=index;
			showListPopupMenu(halist,e.getX(),e.getY());
		}
	}

	
}


/**
 * Each adapter holds the panel and forwards one event to its handler; a new control needs a
 * similar adapter registered in jbInit.
 */
class BackboneAssignmentPanel2_cancelB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_cancelB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_nextB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_nextB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.nextB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_saveB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_saveB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.saveB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_backB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_backB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.backB_actionPerformed(e);
	}
}

/**
 * Enter in the residue field reaches resTF_actionPerformed, which delegates to the GO handler.
 */
class BackboneAssignmentPanel2_resTF_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_resTF_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.resTF_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_goResB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_goResB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.goResB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_preResB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_preResB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.preResB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_nextResB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_nextResB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.nextResB_actionPerformed(e);
	}
}

/**
 * Forwards the grid button, which cycles the cluster mark mode.
 */
class BackboneAssignmentPanel2_gridB_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_gridB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.gridB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_clu1B_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_clu1B_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.clu1B_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_clu2B_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_clu2B_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.clu2B_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_delMI_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_delMI_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.delMI_actionPerformed(e);
	}
}

/**
 * Forwards the Clear Assignment item, which acts on whatever list last opened the popup.
 */
class BackboneAssignmentPanel2_clearMI_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_clearMI_actionAdapter(BackboneAssignmentPanel2 adaptee) {
	    this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
	    adaptee.clearMI_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_setMI_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_setMI_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.setMI_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_hsqcMI_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_hsqcMI_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.hsqcMI_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_hncaMI_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_hncaMI_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.hncaMI_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_hncocaMI_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_hncocaMI_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.hncocaMI_actionPerformed(e);
	}
}

class BackboneAssignmentPanel2_noeMI_actionAdapter implements java.awt.event.ActionListener {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_noeMI_actionAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.noeMI_actionPerformed(e);
	}
}

/**
 * Mouse adapters forward only mouseReleased; presses and clicks reach no handler.
 */
class BackboneAssignmentPanel2_nhlist_mouseAdapter extends java.awt.event.MouseAdapter {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_nhlist_mouseAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseReleased(MouseEvent e) {
		adaptee.nhlist_mouseReleased(e);
	}
}

class BackboneAssignmentPanel2_calist_mouseAdapter extends java.awt.event.MouseAdapter {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_calist_mouseAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseReleased(MouseEvent e) {
		adaptee.calist_mouseReleased(e);
	}
}

class BackboneAssignmentPanel2_halist_mouseAdapter extends java.awt.event.MouseAdapter {
	BackboneAssignmentPanel2 adaptee;

	BackboneAssignmentPanel2_halist_mouseAdapter(BackboneAssignmentPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseReleased(MouseEvent e) {
		adaptee.halist_mouseReleased(e);
	}
}
