/*
 * Shows one residue reference at a time, with its sequence number, amino acid, cluster and
 * candidate backbone NH peaks, and lets the user pick which peak is the assignment. Edits change
 * the shared reference object directly: adding or deleting peaks in the three parallel lists
 * NHpeaks, Hppms and Nppms, and changing NHindex, the chosen row. Displaying a residue or peak
 * moves the HSQC, TOCSY and NOESY views to the cluster position and marks peaks there. Save writes
 * all references through the core. Next saves, builds the filling list and switches panels, while
 * cancel closes the window; both clear the spectrum marks first through quit.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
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
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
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

/**
 * State shared by the handlers: reference is the residue being shown, gridmode is the cluster-mark
 * style that gridB cycles through 1 to 3, and selectindex is the list row last right-clicked, or
 * -1 when that click hit no row.
 */
public class BackboneAssignmentPanel1 
extends JPanel
{
	//Core
	private BackboneAssignmentCore core;
	
	// reference
	AssignReference reference = null;
	
	// grid mode: 1~3
	int gridmode = 1;
	
	// selecting index
	int selectindex = -1;
	
	// Display icons
	Icon icon1 = Icons.getIcon(26);
	/**
	 * icon1 and icon2 become the previous and next residue arrows in jbInit, and icon3 the grid
	 * button.
	 */
	Icon icon2 = Icons.getIcon(27);
	Icon icon3 = Icons.getIcon(33);
	
	Icon icon4 = Icons.getIcon(39);
	Icon icon5 = Icons.getIcon(24);
	Icon icon6 = Icons.getIcon(25);
	Icon icon7 = Icons.getIcon(42);
	Icon icon8 = Icons.getIcon(43);
	Icon icon9 = Icons.getIcon(44);
	
	//Global GUI Components
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
	JButton saveB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	JTextField resTF = new JTextField();
	VerticalFlowLayout verticalFlowLayout1 =
			new VerticalFlowLayout();
		FlowLayout flowLayout2 = new FlowLayout();
	JButton gridB = new JButton();

	JButton goResB = new JButton();
	JButton nextResB = new JButton();
	JButton preResB = new JButton();


		GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel7 = new JPanel();
	JLabel jLabel3 = new JLabel();
		JLabel clu1L = new JLabel();

	TitledBorder titledBorder1 = new TitledBorder("");
	TitledBorder titledBorder2 = new TitledBorder("");
	BorderLayout borderLayout7 = new BorderLayout();
		JPanel jPanel14 = new JPanel();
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
	 * Three columns per row: peak label, H ppm, N ppm. Row i is built from index i of the
	 * reference's three parallel lists, so a row index is also a list index.
	 */
	ZYMultiColumnList	nhlist = new ZYMultiColumnList();
	/**
	 * The popup offers an Add Peak submenu for HSQC, TOCSY or NOESY, followed by delete, confirm
	 * and clear.
	 */
	JPopupMenu listPopupMenu = new JPopupMenu();
	JMenuItem delMI = new JMenuItem();
	JMenuItem setMI = new JMenuItem();
	JMenuItem clearMI = new JMenuItem();
	JLabel aaL = new JLabel();
	JMenu jMenu2 = new JMenu();
	JMenuItem hsqcMI = new JMenuItem();
	JMenuItem tocsyMI = new JMenuItem();
	JMenuItem noesyMI = new JMenuItem();

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();

	
	/**
	 * setCore must run before initialize, because initialize reads getCore().References. A layout
	 * exception is only printed, so initialize still runs on a partly built panel.
	 */
	public BackboneAssignmentPanel1(BackboneAssignmentCore bac) 
	{
		setCore(bac);
		try 
		{
			jbInit();
		} 
		catch (Exception exception) 
		{
			exception.printStackTrace();
		}
		
		initialize();

	}

	/**
	 * Builds a three-part layout: the save, next and cancel bar at the south, the residue field
	 * with navigation and cluster info at the north, and the peak list in the centre.
	 */
	private void jbInit() throws Exception 
	{
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new BackboneAssignmentPanel1_cancelB_actionAdapter(this));
		nextB.setText("Next >");
		nextB.addActionListener(new BackboneAssignmentPanel1_nextB_actionAdapter(this));

					// Save starts disabled. Each edit enables it, and only a successful save
					// disables it again.
					saveB.setEnabled(false);
		saveB.setFont(new Font("Arial", Font.BOLD, 11));
		saveB.setForeground(Color.red);
				saveB.setText("Save");
		saveB.addActionListener(new BackboneAssignmentPanel1_saveB_actionAdapter(this));
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel1.setText("  Residue :");
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 20));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("Assignment Inspection");
		jPanel3.setLayout(borderLayout2);
		jPanel6.setLayout(verticalFlowLayout1);

				jPanel4.setLayout(flowLayout2);
										goResB.setText("GO");
										goResB.addActionListener(new BackboneAssignmentPanel1_goResB_actionAdapter(this));


								preResB.setIcon(icon1);
		preResB.addActionListener(new BackboneAssignmentPanel1_preResB_actionAdapter(this));
		nextResB.setIcon(icon2);
		nextResB.addActionListener(new BackboneAssignmentPanel1_nextResB_actionAdapter(this));

								gridB.setPreferredSize(new Dimension(30, 25));
		gridB.setIcon(icon3);
		gridB.addActionListener(new BackboneAssignmentPanel1_gridB_actionAdapter(this));
		verticalFlowLayout1.setVerticalFill(true);
		jPanel5.setLayout(gridLayout1);
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(5);

		jPanel7.setBorder(titledBorder2);
		jPanel7.setLayout(borderLayout7);

		jLabel3.setText("  Clu ( i ) :");
		clu1L.setHorizontalAlignment(SwingConstants.CENTER);
		clu1L.setText("---");


	jPanel14.setBorder(titledBorder3);
		jPanel14.setLayout(borderLayout9);
		jPanel18.setLayout(gridLayout4);

jLabel4.setText("  Peak");
		jLabel5.setText("H (ppm.)");

		jLabel7.setText("N(ppm.)");
				delMI.setText("Delete Peak");
		delMI.addActionListener(new BackboneAssignmentPanel1_delMI_actionAdapter(this));
		setMI.setText("Confirm Assignment");
		setMI.addActionListener(new BackboneAssignmentPanel1_setMI_actionAdapter(this));
		clearMI.setText("Clear Assignment");
		clearMI.addActionListener(new BackboneAssignmentPanel1_clearMI_actionAdapter(this));
		aaL.setFont(new Font("Arial", Font.BOLD, 15));
		aaL.setText("  ALA  ");
		// Pressing Enter in the residue field runs the same handler as the GO button.
		resTF.addActionListener(new BackboneAssignmentPanel1_resTF_actionAdapter(this));
		jMenu2.setText("Add Peak");
		hsqcMI.setText("HSQC");
		hsqcMI.addActionListener(new BackboneAssignmentPanel1_hsqcMI_actionAdapter(this));
		tocsyMI.setText("TOCSY");
		tocsyMI.addActionListener(new BackboneAssignmentPanel1_tocsyMI_actionAdapter(this));
		noesyMI.setText("NOESY");
		noesyMI.addActionListener(new BackboneAssignmentPanel1_noesyMI_actionAdapter(this));
		// Peak selection is driven by mouse releases only; see nhlist_mouseReleased.
		nhlist.addMouseListener(new BackboneAssignmentPanel1_nhlist_mouseAdapter(this));
		jPanel1.setLayout(borderLayout3);
		borderLayout3.setHgap(10);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(saveB, null);
		jPanel2.add(nextB, null);
		jPanel2.add(cancelB, null);

		jPanel3.add(jLabel2,BorderLayout.NORTH);
		jPanel3.add(jPanel6, BorderLayout.CENTER);
			jPanel6.add(resTF, null);
		jPanel3.add(jPanel4, BorderLayout.EAST);
		// aaL is added here and again to jPanel1 below. A Swing component has only one parent, so
		// the later add moves it next to the grid button.
		jPanel4.add(aaL, null);
		jPanel4.add(goResB, null);
		jPanel4.add(preResB, null);
		jPanel4.add(nextResB, null);

		jPanel3.add(jLabel1, BorderLayout.WEST);
		jPanel3.add(jPanel5, BorderLayout.SOUTH);
			jPanel5.add(jPanel7, null);

jPanel18.add(jLabel4, null);

		jPanel18.add(jLabel5, null);
		jPanel18.add(jLabel7, null);

		jPanel14.add(jScrollPane1, BorderLayout.CENTER);
		// Adding to the viewport makes nhlist the scrolled view.
		jScrollPane1.getViewport().add(nhlist);
		jPanel14.add(jPanel18, java.awt.BorderLayout.NORTH);
		listPopupMenu.add(jMenu2);
		listPopupMenu.add(delMI);
		listPopupMenu.add(setMI);
		listPopupMenu.add(clearMI);

		jMenu2.add(hsqcMI);
		jMenu2.add(tocsyMI);
		jMenu2.add(noesyMI);
		this.add(jPanel14, BorderLayout.CENTER);
		this.add(jPanel3, BorderLayout.NORTH);
			jPanel7.add(clu1L, BorderLayout.CENTER);

					jPanel7.add(jLabel3, java.awt.BorderLayout.WEST);
						jPanel1.add(gridB, BorderLayout.EAST);
		jPanel1.add(aaL, java.awt.BorderLayout.WEST);

			jPanel7.add(jPanel1, java.awt.BorderLayout.EAST);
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
	 * Order matters: spectra and their datasets are prepared first, then the first reference is
	 * taken, its cluster marks are drawn in the current gridmode, and the widgets are filled.
	 * References must be non-empty, since get(0) throws otherwise.
	 */
	public void initialize()
	{
		//Caluate Spectrum parameters
		updateSpectra();
		
		// initialize the input parameters
		reference = getCore().References.get(0);
		
		// add cluster marks
		NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, reference.Cluster, gridmode);
		
		// update the input table
		update(true);
			
	}
	
	/**
	 * For each spectrum that is present, prepares its dataset, sets its label and depth options,
	 * and fixes its dimension order. The spectrum indices are 0, 1 and 2 for HSQC, TOCSY and
	 * NOESY. The three views are synchronized at the end, whichever of them exist.
	 */
	public void updateSpectra()
	{
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
		
		SpectrumView hsqc = par.getHSQC(false);
		if(hsqc != null)
		{
			par.initializeHSQCdataset(0);
			hsqc.getSpectrumparameters().setPeakLabelStatus(2);
			NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 0);
		}
		SpectrumView tocsy = par.getTOCSY(true);
		if(tocsy != null)
		{
			par.initializeTOCSYdataset();			
			tocsy.getSpectrumparameters().setPeakLabelStatus(1);
			tocsy.getSpectrumparameters().setVisibleDepth(1);
			NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 1);
		}
		SpectrumView noesy = par.getNOESY(true);
		if(noesy != null)
		{
			par.initializeNOESYdataset();
			noesy.getSpectrumparameters().setPeakLabelStatus(1);
			noesy.getSpectrumparameters().setVisibleDepth(1);
			NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 2);
		}
		NTocsyNoesycore.SynchronizeSpectra(getCore().getNTocsyNoesy(), true, true, true);
	}
	
	
	/**
	 * Undoes what displayCluster and displayPeak left on screen: cluster marks, HSQC marks, and
	 * peak selection and highlight in the TOCSY and NOESY datasets. Both named datasets are
	 * dereferenced directly, so they must exist in the project when this runs.
	 */
	public void quit()
	{
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();

		// Holds the same status value that displayCluster passes to addHSQCMark.
		HashSet<Integer> status = new HashSet<Integer>();
		status.add(123);
		
		// clear cluster marks
		NTocsyNoesycore.clearClusterMark(getCore().getNTocsyNoesy());
		
		// clear HSQC marks
		NTocsyNoesycore.clearHSQCMark(core.getNTocsyNoesy(), null, status);
		
		// deselect tocsy peaks
		DataSet tocsyds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
		tocsyds.deselectAll();
		tocsyds.dehighlightAll();
		SpectrumView tocsy = par.getTOCSY(false);
		if(tocsy != null) tocsy.getSpectrumcontrolpanel().markRefresh();
		
		// deselect noesy peaks
		DataSet noeds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
		noeds.deselectAll();
		noeds.dehighlightAll();
		SpectrumView noe = par.getNOESY(false);
		if(noe != null)  noe.getSpectrumcontrolpanel().markRefresh();		
	}
	
	
	/**
	 * Rebuilds the widgets from reference and does nothing when reference is null. For example,
	 * NHpeaks ["HSQC_12"], Hppms [8.1234] and Nppms [120.5] give the single row {"HSQC_12",
	 * "8.123", "120.500"} through %.3f formatting.
	 */
	public void update(boolean displayCluster)
	{
		AssignReference ref = reference;
		if(ref == null) return;
		
		resTF.setText(ref.SeqNum + "");
		aaL.setText("  " + AminoAcid.getAminoAcid3L(ref.AminoAcid) + "  ");
		clu1L.setText("---");
		// A Cluster of -1 means the residue has no cluster, so the label keeps "---".
		if(ref.Cluster != -1) clu1L.setText(ref.Cluster + "");
		
		String nh[][] = new String[ref.NHpeaks.size()][3];
		for(int i = 0; i < ref.NHpeaks.size(); i ++)
		{
			nh[i][0] = ref.NHpeaks.get(i);
			nh[i][1] = String.format("%.3f",ref.Hppms.get(i));
			nh[i][2] = String.format("%.3f",ref.Nppms.get(i));
		}
		nhlist.setListData(nh);
		nhlist.setColumnCount(3);
		nhlist.clearItemBgcolor();
		// The confirmed assignment row, NHindex, is painted yellow. NHindex is -1 after a clear or
		// after deleting the chosen peak.
		nhlist.setItemBgcolor(ref.NHindex, Color.yellow);
	
		// Edits pass false, so the spectra stay where they are while the list changes; navigation
		// passes true to move them to the new cluster.
		if(displayCluster) displayCluster(reference.Cluster);	
	}
	

	
	
	/**
	 * Moves every open spectrum view to the cluster's H and N position. It returns early for
	 * cluster -1 or when the Clusters lookup yields null.
	 */
	public void displayCluster(int cluid)
	{
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
		
		if(cluid == -1) return;
		NTocsyNoesyCluster clu = getCore().Clusters.get(cluid);
		if(clu == null) return;
		
		// cluster position
		double nppm = clu.getNppm();
		double hppm = clu.getHppm();
		
		// spectra instance
		SpectrumView hsqc  = par.getHSQC(false);
		SpectrumView tocsy = par.getTOCSY(false);
		SpectrumView noesy = par.getNOESY(false);
		
		int status = 123;
		Color color = Color.gray;
		
		// add grids
		if(gridmode == 1) NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, cluid, gridmode);
		
		// add HSQC marks
		if(hsqc != null)
		{
			// Centres the HSQC view on the cluster and adds a gray mark at that position.
			hsqc.locate(hppm, nppm, 0.0, 0.0, false);
			NTocsyNoesycore.addHSQCMark(core.getNTocsyNoesy(), 
						hsqc, hppm, nppm, status, color);
		}

		// locate tocsy
		if(tocsy != null)
		{
			// Reloads the spectra when the TOCSY view has lost its dataset, before its view is
			// queried.
			if(tocsy.getSpectrumparameters().getDataset() == null)
				updateSpectra();
			
			// keep the current vertical ppm of the view
			double cappm = tocsy.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			
			// horizantal n ppm, folded into the spectral window
			double tocsy_n = nppm;
			// The first argument matches the spectrum index used in updateSpectra. Here that is
			// TOCSY, and dimension 2 carries N.
			double tocsy_nlow = par.getLowlimit(1, 2);
			double tocsy_nup  = par.getUplimit(1, 2);
			// Folds N into the window by whole window widths. With limits 100 and 135 (width 35),
			// an N of 140 becomes 105 and an N of 95 becomes 130. Values already inside the window
			// are left alone.
			if(nppm > tocsy_nup)
			{
				do{ tocsy_n -= (tocsy_nup - tocsy_nlow);}while(tocsy_n>tocsy_nup);
			}
			else if(nppm < tocsy_nlow)
			{
				do{ tocsy_n += (tocsy_nup - tocsy_nlow);}while(tocsy_n<tocsy_nlow);
			}				
			// TOCSY is located at the cluster's H and its folded N, while keeping the view's
			// current vertical position.
			tocsy.locate_ppm(hppm, cappm, tocsy_n, 0.0, false);
		}

		// locate noesy
		if(noesy != null)
		{			
			// keep the current vertical ppm of the view
			double cppm2 = noesy.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			
			// horizantal n ppm, folded into the spectral window
			double noesy_n = nppm;
			// The same fold as for TOCSY, using the NOESY limits at spectrum index 2.
			double noesy_nlow = par.getLowlimit(2, 2);
			double noesy_nup  = par.getUplimit(2, 2);
			if(nppm > noesy_nup)
			{
				do{ noesy_n -= (noesy_nup - noesy_nlow);}while(noesy_n>noesy_nup);
			}
			else if(nppm < noesy_nlow)
			{
				do{ noesy_n += (noesy_nup - noesy_nlow);}while(noesy_n<noesy_nlow);
			}
			
			// For NOESY the dataset check comes after the fold, because the fold reads only the
			// parameter limits.
			if(noesy.getSpectrumparameters().getDataset() == null)
				updateSpectra();
			
			noesy.locate_ppm(hppm, cppm2, noesy_n, 0.0, false);
		}
	}
	
	/**
	 * refpeak has the form SPECTRUM_id. For example, "TOCSY_57" splits into ["TOCSY", "57"],
	 * giving the TOCSY view and peak 57. Labels without exactly one underscore are ignored, and a
	 * non-numeric id makes parseInt throw. "CLU_n" shows cluster n unless n is already this
	 * residue's cluster.
	 */
	public void displayPeak(String refpeak)
	{
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
		
		SpectrumView sv = null;
		String[] strs = refpeak.split("_");
		if(strs.length != 2) return;
		
		String sp = strs[0].trim();
		int peakid = Integer.parseInt(strs[1].trim());
		
		if(sp.equals("HSQC"))
			sv = par.getHSQC(false);
		else if(sp.equals("TOCSY"))
			sv = par.getTOCSY(false);
		else if(sp.equals("NOESY"))
			sv = par.getNOESY(false);
		else if(sp.equals("CLU"))
		{
			if(peakid != reference.Cluster)
					displayCluster(peakid);
			return;
		}

		if(sv == null) return;
		
		DataSet ds = sv.getSpectrumparameters().getDataset();
		if(ds == null) return;

		// Clears earlier selection and highlight so that only the chosen peak stands out.
		ds.deselectAll();
		ds.dehighlightAll();
		
		// getPeak is used without a null check, so the id must exist in that dataset.
		Peak p = ds.getPeak(peakid);
		p.setHighlighted(true);
		p.setSelected(true);		
		sv.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
		
	}


public void resTF_actionPerformed(ActionEvent e)
{
	goResB_actionPerformed(e);
}


	/**
	 * Takes the first reference whose SeqNum equals the typed number. If none matches, reference
	 * stays unchanged and update redraws it. Non-numeric text makes parseInt throw, since nothing
	 * catches it here.
	 */
	public void goResB_actionPerformed(ActionEvent e)
	{
		// get the required resid
		String str = resTF.getText().trim();
		int res = Integer.parseInt(str);
		
		// initialize the selected reference
		for(int i = 0; i < getCore().References.size(); i++)
		{
			if(getCore().References.get(i).SeqNum == res)
			{
				reference = getCore().References.get(i);
				break;
			}
		}
		update(true);
	}

	/**
	 * Finds the current position by SeqNum rather than by object, then steps back with
	 * wrap-around. For example, with 5 references, n = 0 gives index 4.
	 */
	public void preResB_actionPerformed(ActionEvent e)
	{
		// get index
		int n = -1;
		for(int i = 0; i < getCore().References.size(); i ++)
		{
			if(getCore().References.get(i).SeqNum == reference.SeqNum)
			{
				n = i;
				break;
			}
		}
		if(n == -1) return;
		
		// get new index
		int index = n - 1;
		if(index < 0) index = getCore().References.size() - 1;
		
		reference = getCore().References.get(index);
		update(true);
	}	


	/**
	 * Steps forward with wrap-around. For example, with 5 references, n = 4 gives index 0.
	 */
	public void nextResB_actionPerformed(ActionEvent e)
	{
		// get index
		int n = -1;
		for(int i = 0; i < getCore().References.size(); i ++)
		{
			if(getCore().References.get(i).SeqNum == reference.SeqNum)
			{
				n = i;
				break;
			}
		}
		if(n == -1) return;
		
		// get new index
		int index = n + 1;
		if(index >= getCore().References.size()) index = 0;
		
		reference = getCore().References.get(index);
		update(true);
	}	


	/**
	 * Cycles gridmode 1, 2, 3, 1 and redraws the current cluster's marks in the new mode.
	 */
	public void gridB_actionPerformed(ActionEvent e)
	{
		gridmode++;
		if(gridmode >= 4) gridmode = 1;
		NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, reference.Cluster, gridmode);
	}
	
	/**
	 * Moves the spectra back to the current residue's cluster, for example after displayPeak on a
	 * CLU label moved them elsewhere.
	 */
	public void clu1B_actionPerformed(ActionEvent e)
	{
		displayCluster(reference.Cluster);
	}
	
	/**
	 * Does the same as clu1B_actionPerformed.
	 */
	public void clu2B_actionPerformed(ActionEvent e)
	{
		displayCluster(reference.Cluster);
	}

	/**
	 * Clears marks before switching, so the other panel starts with clean spectra.
	 */
	public void backB_actionPerformed(ActionEvent e)
	{
		quit();
		getCore().getInterface().activePanel1();
	}

	/**
	 * Writes all references through the core. On failure the error is reported and saveB stays
	 * enabled, so the edits still show as unsaved.
	 */
	public void save ()
	{
		try
		{
			getCore().outputAssingReferences();
		}
		catch(Exception ex)
		{
			ZYErrorHandle.raise(ex);
			return;
		}
		saveB.setEnabled(false);		
	}
	

	public void saveB_actionPerformed(ActionEvent e)
	{
		save();
	}

	
	/**
	 * The panel does not switch when createFillingList returns anything but 0; quit runs only on
	 * the path that leaves.
	 */
	public void nextB_actionPerformed(ActionEvent e)
	{
		save();
		if(getCore().createFillingList() != 0) return;
		quit();
		getCore().getInterface().activePanel2();
	}

	/**
	 * Clears the marks and closes the window without saving.
	 */
	public void cancelB_actionPerformed(ActionEvent e)
	{
		quit();
		getCore().getInterface().dispose();
	}


	/**
	 * Delete and confirm need a row under the right-click, that is selectindex >= 0. Add Peak and
	 * clear are always enabled.
	 */
	public void showListPopupMenu( java.awt.Component comp, int x, int y )
	{
		delMI.setEnabled(false);
		setMI.setEnabled(false);
		
		if(selectindex >= 0)
		{
			delMI.setEnabled(true);
			setMI.setEnabled(true);			
		}	
		listPopupMenu.show( comp, x, y );
	}


	/**
	 * Keeps NHindex on the same peak after the removal. With NHindex 3, deleting row 1 gives 2,
	 * deleting row 3 gives -1, and deleting row 4 leaves it at 3. The same index is removed from
	 * all three lists to keep them parallel.
	 */
	public void delMI_actionPerformed(ActionEvent e)
	{
		// reset index if select peak that has been chosen
		if(reference.NHindex == selectindex)
			reference.NHindex = -1;
		else if(reference.NHindex > selectindex)
			reference.NHindex = reference.NHindex-1;
		
		// remove peak
		reference.NHpeaks.remove(selectindex);
		
		// remove ppms
		reference.Nppms.remove(selectindex);
		reference.Hppms.remove(selectindex);
		
		saveB.setEnabled(true);
		update(false);
	}

	/**
	 * Makes the right-clicked row the confirmed assignment, replacing any earlier choice.
	 */
	public void setMI_actionPerformed(ActionEvent e)
	{
		reference.NHindex = selectindex;
		saveB.setEnabled(true);
		update(false);
	}	

	public void clearMI_actionPerformed(ActionEvent e)
	{
		reference.NHindex = -1;
		saveB.setEnabled(true);
		update(false);
	}

	
	/**
	 * Appends a row labelled HSQC_id in the form displayPeak parses. HSQCPeakDetecting returns H
	 * in v[0] and N in v[1]. The same id entered twice gives two rows.
	 */
	public void hsqcMI_actionPerformed(ActionEvent e)
	{
		String in = JOptionPane.showInputDialog(this, "Please specify the HSQC peak ID : ", "Adding HSQC Peak",JOptionPane.INFORMATION_MESSAGE);
		if(in == null) return;
		// Cancelling the dialog returns null and adds nothing, and so does non-numeric input.
		int id;
		try {
			id = Integer.parseInt(in.trim());
		} catch (NumberFormatException ex) {
			return;
		}
		
		// put peak into the lists
		double[] v = NTocsyNoesycore.HSQCPeakDetecting(getCore().getNTocsyNoesy(), id);
		reference.NHpeaks.add("HSQC_" + id);
		reference.Hppms.add(v[0]);
		reference.Nppms.add(v[1]);
		update(false);
		
		saveB.setEnabled(true);
	}
	

	public void tocsyMI_actionPerformed(ActionEvent e)
	{
		String in = JOptionPane.showInputDialog(this, "Please specify the TOCSY peak ID : ", "Adding TOCSY Peak",JOptionPane.INFORMATION_MESSAGE);
		if(in == null) return;
		int id;
		try {
			id = Integer.parseInt(in.trim());
		} catch (NumberFormatException ex) {
			return;
		}
		
		// put peak into the lists
		double[] v = NTocsyNoesycore.TOCSYPeakDetecting(getCore().getNTocsyNoesy(), id);
		reference.NHpeaks.add("TOCSY_" + id);
		reference.Hppms.add(v[0]);
		reference.Nppms.add(v[2]);
		update(false);
		
		saveB.setEnabled(true);
	}
	

	public void noesyMI_actionPerformed(ActionEvent e)
	{
		String in = JOptionPane.showInputDialog(this, "Please specify the NOESY peak ID : ", "Adding NOESY Peak",JOptionPane.INFORMATION_MESSAGE);
		if(in == null) return;
		int id;
		try {
			id = Integer.parseInt(in.trim());
		} catch (NumberFormatException ex) {
			return;
		}
		
		// put peak into the lists
		double[] v = NTocsyNoesycore.NOESYPeakDetecting(getCore().getNTocsyNoesy(), id);
		reference.NHpeaks.add("NOESY_" + id);
		reference.Hppms.add(v[0]);
		reference.Nppms.add(v[2]);
		update(false);	
		
		saveB.setEnabled(true);
	}

	
	/**
	 * The row comes from the list's selection at release time. A double click delivers a release
	 * with count 1 and then one with count 2, so the peak is shown first and then toggled. A right
	 * click stores the row even when it is -1, which disables delete and confirm in the popup.
	 */
	public void nhlist_mouseReleased(MouseEvent e)
	{
		int index = nhlist.getSelectedIndex();
		
		// single click shows the peak, double click toggles it as the assignment
		if(e.getButton() == MouseEvent.BUTTON1)
		{
			if(index < 0) return;
			if(e.getClickCount() == 1)
				displayPeak(reference.NHpeaks.get(index));
			
			if(e.getClickCount() == 2)
			{
				if(reference.NHindex == index)
					reference.NHindex = -1;
				else
					reference.NHindex = index;
				update(false);
				saveB.setEnabled(true);
			}
		}

		// right click to mark as selected item
		if(e.getButton() == MouseEvent.BUTTON3)
		{
			selectindex = index;
			showListPopupMenu(nhlist, e.getX(), e.getY());	
		}		
	}

}

/**
 * Each adapter holds the panel and forwards its single event to the matching handler method.
 */
class BackboneAssignmentPanel1_saveB_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_saveB_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.saveB_actionPerformed(e);
	}
}


class BackboneAssignmentPanel1_nextB_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_nextB_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.nextB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel1_cancelB_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_cancelB_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.cancelB_actionPerformed(e);
	}
}


class BackboneAssignmentPanel1_preResB_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_preResB_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.preResB_actionPerformed(e);
	}
}


class BackboneAssignmentPanel1_nextResB_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_nextResB_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.nextResB_actionPerformed(e);
	}
}

class BackboneAssignmentPanel1_gridB_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_gridB_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.gridB_actionPerformed(e);
	}
}
class BackboneAssignmentPanel1_delMI_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_delMI_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.delMI_actionPerformed(e);
	}
}
class BackboneAssignmentPanel1_setMI_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_setMI_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.setMI_actionPerformed(e);
	}
}
/**
 * Forwards only mouse releases; press and click events use the MouseAdapter defaults.
 */
class BackboneAssignmentPanel1_nhlist_mouseAdapter extends java.awt.event.MouseAdapter 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_nhlist_mouseAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void mouseReleased(MouseEvent e) 
	{
		adaptee.nhlist_mouseReleased(e);
	}
}
class BackboneAssignmentPanel1_clearMI_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_clearMI_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.clearMI_actionPerformed(e);
	}
}
class BackboneAssignmentPanel1_hsqcMI_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_hsqcMI_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.hsqcMI_actionPerformed(e);
	}
}
class BackboneAssignmentPanel1_tocsyMI_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_tocsyMI_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.tocsyMI_actionPerformed(e);
	}
}
class BackboneAssignmentPanel1_noesyMI_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_noesyMI_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.noesyMI_actionPerformed(e);
	}
}
class BackboneAssignmentPanel1_goResB_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_goResB_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.goResB_actionPerformed(e);
	}
}
class BackboneAssignmentPanel1_resTF_actionAdapter implements ActionListener 
{
	private BackboneAssignmentPanel1 adaptee;
	BackboneAssignmentPanel1_resTF_actionAdapter(BackboneAssignmentPanel1 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.resTF_actionPerformed(e);
	}
}
