/*
 * Drives a Swing step for inspecting and editing cluster-to-sequence mapping. It pages through the
 * ClusterCard list held by ClusterMappingCore and shows the current card's name, its (i-1) and
 * (i+1) neighbour cards with their lock state, and two SpinSystemPanels. It centres a first set of
 * spectrum views on the card's H and N shifts. The constructor builds the helper frames, lays out
 * the widgets, then initialize loads and links the spectra and shows the first card. Every
 * navigation handler only changes the card field and calls update, which redraws from that card.
 * The quit method undoes the marks and spectrum copies, and every way out of the step calls it
 * first.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.dataBase.DataSet;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumControlPanel;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class ClusterMappingPanel2_2 extends JPanel{
	/**
	 * Shared state holder: the cluster cards, clusters, spectrum views and output routines all
	 * come from here, and the spectrum view fields on it are read and written by several methods
	 * below.
	 */
	private ClusterMappingCore core;
	/**
	 * Card currently on screen; null until initialize picks the first card, and update returns
	 * without doing anything while it is null.
	 */
	ClusterCard card=null;
	/**
	 * Only read by initialize, where 1 disables the Next button; the shown code never sets it to
	 * anything but 0.
	 */
	int mode=0;
	/**
	 * Grid style passed to addClusterMark; gridB cycles it through 1, 2 and 3, and the navigation
	 * handlers redraw the cluster mark only while it is 1.
	 */
	int gridmode=2;
	/**
	 * Held as Object and cast back in the getters; mapFrame stays null until the first press of
	 * the map button.
	 */
	Object CandidateClusterFrame=null, MappingPanel=null, mapFrame=null;
	Icon icon1 = Icons.getIcon(26);
	Icon icon2 = Icons.getIcon(27);
	Icon icon3 = Icons.getIcon(33);
	Icon icon4 = Icons.getIcon(39);
	/**
	 * icon5 and icon6 are swapped on both lock buttons: icon6 while the neighbour is locked, icon5
	 * otherwise.
	 */
	Icon icon5 = Icons.getIcon(24);
	Icon icon6 = Icons.getIcon(25);
	Icon icon7 = Icons.getIcon(42);
	Icon icon8 = Icons.getIcon(43);
	Icon icon9 = Icons.getIcon(44);
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
	JButton backB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton saveB = new JButton();
	JButton gridB = new JButton();
	JButton nextcluB = new JButton();
	JButton prevcluB = new JButton();
	JButton gocluB = new JButton();
	JTextField cluTF = new JTextField();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JPanel jPanel6 = new JPanel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JButton mapB = new JButton();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	SpinSystemPanel ssPanel1 = new SpinSystemPanel();
	SpinSystemPanel ssPanel2 = new SpinSystemPanel();
	JPanel jPanel9 = new JPanel();
	JButton pclugoB = new JButton();
	JButton pclulockB = new JButton();
	JLabel pcluL = new JLabel();
	JLabel jLabel3 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel10 = new JPanel();
	JButton pclusearchB = new JButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	TitledBorder titledBorder1 = new TitledBorder("Spin System (i-1)");
	TitledBorder titledBorder2 = new TitledBorder("NOE Peaks");
	JPanel jPanel18 = new JPanel();
	JButton nclulockB = new JButton();
	JButton nclugoB = new JButton();
	JButton nclusearchB = new JButton();
	JLabel ncluL = new JLabel();
	JLabel jLabel11 = new JLabel();
	JPanel jPanel19 = new JPanel();
	FlowLayout flowLayout4 = new FlowLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	TitledBorder titledBorder3 = new TitledBorder("Spin System ( i )");
	TitledBorder titledBorder4 = new TitledBorder("NOE Peaks");
	JPanel jPanel8 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	TitledBorder titledBorder5 = new TitledBorder("Neighbouring Cluster");
	/**
	 * Five text lines of four amino-acid scores each under a header line, filled and shown by
	 * showAminoAcidPopupMenu.
	 */
	JPopupMenu aaPopupMenu = new JPopupMenu();
	JMenuItem aamark = new JMenuItem();
	JMenuItem aaline5 = new JMenuItem();
	JMenuItem aaline4 = new JMenuItem();
	JMenuItem aaline3 = new JMenuItem();
	JMenuItem aaline2 = new JMenuItem();
	JMenuItem aaline1 = new JMenuItem();

	/**
	 * The candidate frame and mapping panel receive this panel before layout is built. An
	 * exception from jbInit is only printed, so initialize still runs; initialize needs a core
	 * whose ClusterCards list holds at least one card.
	 */
	public ClusterMappingPanel2_2(ClusterMappingCore scc) {
		setCore(scc);
		CandidateClusterFrame=new CandidateClusterFrame(this);

		
		MappingPanel=new MappingPanel(this);		
		
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		initialize();
	}

	/**
	 * Lays out three regions: a north block with the title, the cluster ID field, the navigation
	 * buttons and a two-column neighbour row for (i-1) and (i+1); a central two-column grid
	 * holding the two SpinSystemPanels; and a south row of wizard buttons.
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel3.setLayout(flowLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new ClusterMappingPanel2_2_cancelB_actionAdapter(this));
		nextB.setText("Next >");
		nextB.addActionListener(new ClusterMappingPanel2_2_nextB_actionAdapter(this));
		backB.setText("< Back");
		backB.addActionListener(new ClusterMappingPanel2_2_backB_actionAdapter(this));
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		// Save starts disabled; only the two lock toggles enable it, and save disables it again.
		saveB.setEnabled(false);
		saveB.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		saveB.setForeground(Color.red);
		saveB.setText("Save");
		saveB.addActionListener(new ClusterMappingPanel2_2_saveB_actionAdapter(this));
		gocluB.setText("GO");
		gocluB.addActionListener(new ClusterMappingPanel2_2_gocluB_actionAdapter(this));
		jLabel1.setText("  Cluster ID :");
		jPanel1.setLayout(borderLayout2);
		gridB.setPreferredSize(new Dimension(30, 23));
    	
		gridB.setToolTipText("Switch Cluster Grid");
		gridB.setIcon(icon3);
		gridB.addActionListener(new ClusterMappingPanel2_2_gridB_actionAdapter(this));
		jPanel5.setLayout(flowLayout2);
		prevcluB.setToolTipText("Previous Cluster");
		prevcluB.setIcon(icon1);
		prevcluB.addActionListener(new ClusterMappingPanel2_2_prevcluB_actionAdapter(this));
		nextcluB.setToolTipText("Next Cluster");
		nextcluB.setIcon(icon2);
		nextcluB.addActionListener(new ClusterMappingPanel2_2_nextcluB_actionAdapter(this));
		jPanel2.setLayout(gridLayout1);
		jPanel6.setLayout(verticalFlowLayout2);
		cluTF.setPreferredSize(new Dimension(11, 23));
		cluTF.addActionListener(new ClusterMappingPanel2_2_cluTF_actionAdapter(this));
		mapB.setPreferredSize(new Dimension(30, 23));
		mapB.setToolTipText("Display Cluster Map");
		mapB.setIcon(icon4);
		mapB.addActionListener(new ClusterMappingPanel2_2_mapB_actionAdapter(this));
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(5);
		// With rows set to 0 the grid honours the two columns and adds rows as components arrive.
		gridLayout1.setRows(0);
		jPanel4.setLayout(borderLayout3);
		jPanel7.setLayout(borderLayout4);
		pcluL.setHorizontalAlignment(SwingConstants.CENTER);
		pcluL.setText("---");
		jLabel3.setText("  Clu (i-1) :");
		jPanel9.setLayout(borderLayout5);
		pclugoB.setPreferredSize(new Dimension(25, 25));
		pclugoB.setToolTipText("Jump to Cluster (i-1)");
		pclugoB.setIcon(icon8);
		pclugoB.addActionListener(new ClusterMappingPanel2_2_pclugoB_actionAdapter(this));
		pclulockB.setPreferredSize(new Dimension(25, 25));
		pclulockB.setToolTipText("Lock/Unlock Cluster (i-1)");
		pclulockB.setIcon(icon5);
		pclulockB.addActionListener(new ClusterMappingPanel2_2_pclulockB_actionAdapter(this));
		pclusearchB.setPreferredSize(new Dimension(25, 25));
		pclusearchB.setToolTipText("Search Cluster (i-1)");
		pclusearchB.setIcon(icon7);
		pclusearchB.addActionListener(new ClusterMappingPanel2_2_pclusearchB_actionAdapter(this));
		jPanel10.setLayout(flowLayout3);
		flowLayout3.setHgap(0);
		flowLayout3.setVgap(0);
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 20));
		jLabel2.setForeground(Color.darkGray);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("Mapping Inspection");
		ncluL.setHorizontalAlignment(SwingConstants.CENTER);
		ncluL.setText("---");
		jLabel11.setText("  Clu (i+1) :");
		jPanel19.setLayout(flowLayout4);
		flowLayout4.setHgap(0);
		flowLayout4.setVgap(0);
		jPanel18.setLayout(borderLayout11);
		nclugoB.setPreferredSize(new Dimension(25, 25));
		nclugoB.setToolTipText("Jump to Cluster (i+1)");
		nclugoB.setIcon(icon8);
		nclugoB.addActionListener(new ClusterMappingPanel2_2_nclugoB_actionAdapter(this));
		nclusearchB.setPreferredSize(new Dimension(25, 25));
		nclusearchB.setToolTipText("Search Cluster (i+1)");
		nclusearchB.setIcon(icon7);
		nclusearchB.addActionListener(new ClusterMappingPanel2_2_nclusearchB_actionAdapter(this));
		nclulockB.setPreferredSize(new Dimension(25, 25));
		nclulockB.setToolTipText("Lock/Unlock Cluster (i+1)");
		nclulockB.setIcon(icon5);
		nclulockB.addActionListener(new ClusterMappingPanel2_2_nclulockB_actionAdapter(this));
		jPanel8.setLayout(gridLayout2);
		gridLayout2.setColumns(2);
		gridLayout2.setHgap(5);
		jPanel8.setBorder(titledBorder5);
		this.add(jPanel1, BorderLayout.NORTH);
		jPanel2.add(jPanel4, null);
		jPanel2.add(jPanel7, null);
		this.add(jPanel3, BorderLayout.SOUTH);
		jPanel3.add(backB, null);
		jPanel3.add(saveB, null);
		jPanel3.add(nextB, null);
		jPanel3.add(cancelB, null);
		jPanel5.add(gocluB, null);
		jPanel5.add(prevcluB, null);
		jPanel5.add(nextcluB, null);
		jPanel5.add(gridB, null);
		jPanel5.add(mapB, null);
		jPanel6.add(cluTF, null);
		jPanel1.add(jLabel1, BorderLayout.WEST);
		jPanel1.add(jPanel5, BorderLayout.EAST);
		jPanel1.add(jPanel6, BorderLayout.CENTER);
		jPanel4.add(ssPanel1, BorderLayout.CENTER);
		jPanel10.add(pclulockB, null);
		jPanel10.add(pclusearchB, null);
		jPanel10.add(pclugoB, null);
		jPanel9.add(jLabel3, BorderLayout.WEST);
		jPanel9.add(pcluL, BorderLayout.CENTER);
		jPanel9.add(jPanel10, BorderLayout.EAST);
		jPanel7.add(ssPanel2, BorderLayout.CENTER);
		jPanel19.add(nclulockB, null);
		jPanel19.add(nclusearchB, null);
		jPanel19.add(nclugoB, null);
		jPanel8.add(jPanel9, null);
		jPanel18.add(jLabel11, BorderLayout.WEST);
		jPanel18.add(ncluL, BorderLayout.CENTER);
		jPanel18.add(jPanel19, BorderLayout.EAST);
		jPanel1.add(jLabel2, BorderLayout.NORTH);
		jPanel1.add(jPanel8, BorderLayout.SOUTH);
		jPanel8.add(jPanel18, null);
		add(jPanel2, BorderLayout.CENTER);
		aamark.setFont(new java.awt.Font("Monospaced", 0, 12));
		aamark.setForeground(Color.darkGray);
		// The header repeats "A.A. Score" four times to sit above the four columns that the
		// monospaced score lines use.
		aamark.setText("A.A. Score   A.A. Score   A.A. Score   A.A. Score");
		aaline1.setFont(new java.awt.Font("Monospaced", 0, 12));
		aaline1.setOpaque(false);
		aaline2.setFont(new java.awt.Font("Monospaced", 0, 12));
		aaline2.setOpaque(false);
		aaline3.setFont(new java.awt.Font("Monospaced", 0, 12));
		aaline3.setOpaque(false);
		aaline4.setFont(new java.awt.Font("Monospaced", 0, 12));
		aaline4.setOpaque(false);
		aaline5.setFont(new java.awt.Font("Monospaced", 0, 12));
		aaline5.setOpaque(false);
		aaPopupMenu.setBorder(BorderFactory.createLineBorder(Color.black));
		aaPopupMenu.setOpaque(false);
		aaPopupMenu.setRequestFocusEnabled(false);
		aaPopupMenu.add(aamark);
		aaPopupMenu.addSeparator();
		aaPopupMenu.add(aaline1);
		aaPopupMenu.add(aaline2);
		aaPopupMenu.add(aaline3);
		aaPopupMenu.add(aaline4);
		aaPopupMenu.add(aaline5);
	}
	
	public void setCore(ClusterMappingCore core){
		this.core=core;
	}
	
	public ClusterMappingCore getCore(){
		return core;
	}
	
	public CandidateClusterFrame getCandidateClusterFrame(){
		return (CandidateClusterFrame)CandidateClusterFrame;
	}
	
	public MappingPanel getMappingPanel(){
		return (MappingPanel)MappingPanel;
	}
	
	public void initialize(){
		if(mode==1){
			this.nextB.setEnabled(false);
		}
		
		// Both spin system panels need this panel before update hands them the card.
		ssPanel1.setClusterMappingPanel(this);
		ssPanel2.setClusterMappingPanel(this);
		updateSpectra();
		// Starts on the first card in list order and marks its cluster with the initial grid style
		// 2, before update fills the widgets and centres the spectra.
		card=getCore().ClusterCards.get(0);
		XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, card.getClusterID(), gridmode);
		update(true);
	}
	
	/**
	 * Fetches each experiment's view from the parameters, stores it as the first-set view on the
	 * core, prepares its dataset, sets its peak label mode and fixes its dimension order. The type
	 * numbers 0 (HSQC), 1 (HNCA), 2 (HNCOCA) and 4 (4D NOE) are the same ones SynchronizeSpectra
	 * and displayCluster pass to the parameter lookups. A second-set copy is made only when the
	 * core has none, so repeated calls reuse the copies until quit nulls them.
	 */
	public void updateSpectra(){
		XYZ4Dparameters par=getCore().getXYZ4D().getParameters();			
		
		SpectrumView hsqc=par.getHSQC(false);
		if(hsqc!=null){
			getCore().hsqc1=hsqc;
			par.initializeHSQCdataset(1);
			hsqc.getSpectrumparameters().setPeakLabelStatus(3);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 0);
			if(getCore().hsqc2==null)getCore().hsqc2=getCore().hsqc1.duplicateSpectrumView();
		}
		
		SpectrumView hnca=par.getHNCA(true);
		if(hnca!=null){
			getCore().hnca1=hnca;
			par.initializeHNCAdataset();
			hnca.getSpectrumparameters().setPeakLabelStatus(1);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 1);
			if(getCore().hnca2==null)getCore().hnca2=getCore().hnca1.duplicateSpectrumView();
		}
		
		SpectrumView hnco=par.getHNCOCA(false);
		if(hnco!=null){
			getCore().hnco1=hnco;
			par.initializeHNCOCAdataset();
			hnco.getSpectrumparameters().setPeakLabelStatus(0);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 2);
			if(getCore().hnco2==null)getCore().hnco2=getCore().hnco1.duplicateSpectrumView();
		}
		
		SpectrumView noe=par.get4DNOE(true);
		if(noe!=null){
			getCore().noe1=noe;
			par.initializeNOEdataset();
			noe.getSpectrumparameters().setPeakLabelStatus(1);
			noe.getSpectrumparameters().setVisibleDepth(2);			//set Show Depth.
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 4);
			if(getCore().noe2==null)getCore().noe2=getCore().noe1.duplicateSpectrumView();
			// noe3 is copied from noe2 and renamed; displayCluster later replaces its parameters
			// with an overlay of noe1 and noe2.
			if(getCore().noe3==null){
				getCore().noe3=getCore().noe2.duplicateSpectrumView();
				getCore().noe3.setName("Cluster 4DNOEs Match");
			}
		}
		
		// Runs on every call, so views reloaded or copied above are linked again.
		SynchronizeSpectra();
	}
	
	/**
	 * Links axes across views in four groups. Each synchronize call pairs spids and dims by
	 * position, so every view added must add its axis in the same step. The first group joins the
	 * axes that displayCluster drives with the H shift (HSQC slot 0, HNCA and HNCOCA slot 0, NOE
	 * slot 2). The second group joins those it drives with the folded N shift (HSQC slot 1, HNCA
	 * and HNCOCA slot 2, NOE slot 3). The last two join the carbon and NOE axes that
	 * displayCluster leaves alone with the CCH view, which takes part only when present.
	 */
	public void SynchronizeSpectra(){
		
		Project project=getCore().getXYZ4D().getProject();
		project.setSynchronizeStatus(1);
		XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
		ArrayList<Long> spids=new ArrayList<Long>();
		ArrayList<Integer> dims=new ArrayList<Integer>();
		
		SpectrumView cch=par.getCCH(false);
		
		if(getCore().hsqc1!=null){
			spids.add(getCore().hsqc1.getID());
			dims.add(par.getOrgFid(0, 0));
		}
		if(getCore().hsqc2!=null){
			spids.add(getCore().hsqc2.getID());
			dims.add(par.getOrgFid(0, 0));
		}
		
		if(getCore().hnca1!=null){
			spids.add(getCore().hnca1.getID());
			dims.add(par.getOrgFid(1, 0));
		}
		if(getCore().hnca2!=null){
			spids.add(getCore().hnca2.getID());
			dims.add(par.getOrgFid(1, 0));
		}
		
		if(getCore().hnco1!=null){
			spids.add(getCore().hnco1.getID());
			dims.add(par.getOrgFid(2, 0));
		}
		if(getCore().hnco2!=null){
			spids.add(getCore().hnco2.getID());
			dims.add(par.getOrgFid(2, 0));
		}
		
		if(getCore().noe1!=null){
			spids.add(getCore().noe1.getID());
			dims.add(par.getOrgFid(4, 2));
		}
		if(getCore().noe2!=null){
			spids.add(getCore().noe2.getID());
			dims.add(par.getOrgFid(4, 2));
		}
		if(getCore().noe3!=null){
			spids.add(getCore().noe3.getID());
			dims.add(par.getOrgFid(4, 2));
		}
		
		// Lists are cleared between groups so that no view carries into the next group.
		project.getSynchronizeManager().synchronize(spids, dims);
		spids.clear();
		dims.clear();
		
		if(getCore().hsqc1!=null){
			spids.add(getCore().hsqc1.getID());
			dims.add(par.getOrgFid(0, 1));
		}
		if(getCore().hsqc2!=null){
			spids.add(getCore().hsqc2.getID());
			dims.add(par.getOrgFid(0, 1));
		}
		
		if(getCore().hnca1!=null){
			spids.add(getCore().hnca1.getID());
			dims.add(par.getOrgFid(1, 2));
		}
		if(getCore().hnca2!=null){
			spids.add(getCore().hnca2.getID());
			dims.add(par.getOrgFid(1, 2));
		}
		
		if(getCore().hnco1!=null){
			spids.add(getCore().hnco1.getID());
			dims.add(par.getOrgFid(2, 2));
		}
		if(getCore().hnco2!=null){
			spids.add(getCore().hnco2.getID());
			dims.add(par.getOrgFid(2, 2));
		}
		
		if(getCore().noe1!=null){
			spids.add(getCore().noe1.getID());
			dims.add(par.getOrgFid(4, 3));
		}
		if(getCore().noe2!=null){
			spids.add(getCore().noe2.getID());
			dims.add(par.getOrgFid(4, 3));
		}
		if(getCore().noe3!=null){
			spids.add(getCore().noe3.getID());
			dims.add(par.getOrgFid(4, 3));
		}
		
		project.getSynchronizeManager().synchronize(spids, dims);
		spids.clear();
		dims.clear();
		
		if(cch!=null){
			spids.add(cch.getID());
			dims.add(par.getOrgFid(3, 1));
		}
		
		if(getCore().hnca1!=null){
			spids.add(getCore().hnca1.getID());
			dims.add(par.getOrgFid(1, 1));
		}
		if(getCore().hnca2!=null){
			spids.add(getCore().hnca2.getID());
			dims.add(par.getOrgFid(1, 1));
		}

		if(getCore().hnco1!=null){
			spids.add(getCore().hnco1.getID());
			dims.add(par.getOrgFid(2, 1));
		}
		if(getCore().hnco2!=null){
			spids.add(getCore().hnco2.getID());
			dims.add(par.getOrgFid(2, 1));
		}
		
		if(getCore().noe1!=null){
			spids.add(getCore().noe1.getID());
			dims.add(par.getOrgFid(4, 1));
		}
		if(getCore().noe2!=null){
			spids.add(getCore().noe2.getID());
			dims.add(par.getOrgFid(4, 1));
		}
		if(getCore().noe3!=null){
			spids.add(getCore().noe3.getID());
			dims.add(par.getOrgFid(4, 1));
		}
		
		project.getSynchronizeManager().synchronize(spids, dims);
		spids.clear();
		dims.clear();
		
		if(cch!=null){
			spids.add(cch.getID());
			dims.add(par.getOrgFid(3, 0));
		}
		
		if(getCore().noe1!=null){
			spids.add(getCore().noe1.getID());
			dims.add(par.getOrgFid(4, 0));
		}
		if(getCore().noe2!=null){
			spids.add(getCore().noe2.getID());
			dims.add(par.getOrgFid(4, 0));
		}
		if(getCore().noe3!=null){
			spids.add(getCore().noe3.getID());
			dims.add(par.getOrgFid(4, 0));
		}
		
		project.getSynchronizeManager().synchronize(spids, dims);
	}
	
	
	/**
	 * Clears both HSQC mark statuses written by displayCluster (123 for window set 0, 124 for set
	 * 1) and the cluster mark. Only the copies are closed out of the project and nulled, so the
	 * next updateSpectra makes fresh ones. hsqc1, hnca1, hnco1 and noe1 stay open.
	 */
	public void quit(){
		HashSet<Integer> status=new HashSet<Integer>();
		status.add(123);
		status.add(124);
		XYZ4Dcore.clearClusterMark(getCore().getXYZ4D());
		XYZ4Dcore.clearHSQCMark(core.getXYZ4D(), null,status);
		
		if(getCore().hsqc2!=null){
			getCore().hsqc2.this_windowClosing(null);
			getCore().hsqc2=null;
		}
		if(getCore().hnca2!=null){
			getCore().hnca2.this_windowClosing(null);
			getCore().hnca2=null;
		}
		if(getCore().hnco2!=null){
			getCore().hnco2.this_windowClosing(null);
			getCore().hnco2=null;
		}
		if(getCore().noe2!=null){
			getCore().noe2.this_windowClosing(null);
			getCore().noe2=null;
		}
		
		if(getCore().noe3!=null){
			getCore().noe3.this_windowClosing(null);
			getCore().noe3=null;
		}
		
		// The NOE dataset is looked up by name; its selections and highlights are dropped, and
		// noe1 is refreshed so the cleared marks disappear from the view that stays open.
		DataSet noeds=getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
		noeds.deselectAll();
		noeds.dehighlightAll();
		
		if(getCore().noe1!=null){
			getCore().noe1.getSpectrumcontrolpanel().markRefresh();
		}
		
		if(this.getCandidateClusterFrame()!=null)this.getCandidateClusterFrame().dispose();
		// The map frame is disposed but its reference is kept, so a later map press shows the same
		// frame again.
		if(mapFrame!=null)((JFrame)mapFrame).dispose();
	}
	
	/**
	 * Redraws every widget from the card field. A missing neighbour shows "---", and a locked
	 * neighbour shows in red with the locked icon, the same rule the lock handlers apply after a
	 * toggle. The spectra are moved only when displayCluster is true, and always in window set 0
	 * from here.
	 */
	public void update(boolean displayCluster){
		ClusterCard c=card;
		if(c==null)return;
		
		cluTF.setText(c.getName());
		
		pcluL.setText("---");
		if(c.getPreviousCard()!=null)pcluL.setText(c.getPreviousCard().getName());
		if(c.ifPreviousCardLocked()){
			pcluL.setForeground(Color.red);
			pclulockB.setIcon(icon6);
		}else{
			pcluL.setForeground(Color.black);
			pclulockB.setIcon(icon5);
		}
		
		ncluL.setText("---");
		if(c.getNextCard()!=null)ncluL.setText(c.getNextCard().getName());
		if(c.ifNextCardLocked()){
			ncluL.setForeground(Color.red);
			nclulockB.setIcon(icon6);
		}else{
			ncluL.setForeground(Color.black);
			nclulockB.setIcon(icon5);
		}
		
		ssPanel1.setCard(card,1);
		ssPanel2.setCard(card,2);
		
		if(displayCluster)displayCluster(card,0);
	}
	
	/**
	 * Display the cluster of the given card.
	 * window_set 0: first set of spectra, 1: second set.
	 */
	public void displayCluster(ClusterCard card, int window_set){
		// The parameters are read before the null check, so a core with its XYZ4D set is needed
		// even for a null card.
		XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
		if(card==null)return;
		
		double nppm=card.getNppm();
		double hppm=card.getHppm();
		SpectrumView hsqc=null,hnca=null,hncoca=null,noe=null;
		// Any window_set other than 0 or 1 leaves every view null and the status at -1, so only
		// the noe3 rebuild at the end runs.
		int status=-1;
		Color color=Color.gray;
		if(window_set==0){
			hsqc=getCore().hsqc1;
			hnca=getCore().hnca1;
			hncoca=getCore().hnco1;
			noe=getCore().noe1;
			status=123;
			color=Color.magenta;
		}else if(window_set==1){
			hsqc=getCore().hsqc2;
			hnca=getCore().hnca2;
			hncoca=getCore().hnco2;
			noe=getCore().noe2;
			status=124;
			color=Color.cyan;
		}
		
		if(hsqc!=null){
			// A view whose dataset has been dropped triggers a full updateSpectra before it is
			// moved.
			if(hsqc.getSpectrumparameters().getDataset()==null)updateSpectra();
			hsqc.locate(hppm, nppm,0,0,false);
			XYZ4Dcore.addHSQCMark(core.getXYZ4D(),hsqc, hppm, nppm,status,color);
		}
		
		if(hnca!=null){
			if(hnca.getSpectrumparameters().getDataset()==null)updateSpectra();
			// The carbon axis keeps its current centre; only the H and N axes move to the card.
			double cappm=hnca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			double hnca_n=nppm;
			double hnca_nlow=par.getLowlimit(1, 2);
			double hnca_nup=par.getUplimit(1, 2);
			
			// fold the N shift into the spectrum's N range
			if(nppm>hnca_nup){
				do{
					hnca_n=hnca_n-(hnca_nup-hnca_nlow);
				}while(hnca_n>hnca_nup);
			}else if(nppm<hnca_nlow){
				do{
					hnca_n=hnca_n+(hnca_nup-hnca_nlow);
				}while(hnca_n<hnca_nlow);
			}
			
			hnca.locate_ppm(hppm, cappm, hnca_n, 0, false);
		}
		
		if(hncoca!=null){
			double cppm2=hncoca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			double hncoca_n=nppm;
			double hncoca_nlow=par.getLowlimit(2, 2);
			double hncoca_nup=par.getUplimit(2, 2);
			
			// fold the N shift into the spectrum's N range
			if(nppm>hncoca_nup){
				do{
					hncoca_n=hncoca_n-(hncoca_nup-hncoca_nlow);
				}while(hncoca_n>hncoca_nup);
			}else if(nppm<hncoca_nlow){
				do{
					hncoca_n=hncoca_n+(hncoca_nup-hncoca_nlow);
				}while(hncoca_n<hncoca_nlow);
			}			
			
			if(hncoca.getSpectrumparameters().getDataset()==null)updateSpectra();
			hncoca.locate_ppm(hppm, cppm2, hncoca_n, 0, false);
		}
		
		if(noe!=null){
			// The NOE view keeps its current centre on its first two axes and moves axes 2 and 3
			// to the card's H shift and folded N shift.
			double hcppm=noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
			double chppm=noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			double noe_n=nppm;
			double noe_nlow=par.getLowlimit(4, 3);
			double noe_nup=par.getUplimit(4, 3);
			
			// fold the N shift into the spectrum's N range
			if(nppm>noe_nup){
				do{
					noe_n=noe_n-(noe_nup-noe_nlow);
				}while(noe_n>noe_nup);
			}else if(nppm<noe_nlow){
				do{
					noe_n=noe_n+(noe_nup-noe_nlow);
				}while(noe_n<noe_nlow);
			}
			noe.locate_ppm(hcppm, chppm, hppm, noe_n, false);
		}
		
		
		// Rebuilt on every call while the NOE views exist. noe3 gets a clone of noe1's parameters
		// in green and red, with its dataset, peak labels and visible depth cleared. A clone of
		// noe2's parameters, in cyan and yellow, is overlaid on it.
		if(getCore().noe1==null||getCore().noe2==null||getCore().noe3==null)return;
		SpectrumParameters spar3=getCore().noe1.getSpectrumparameters().clone();
		SpectrumParameters spar4=getCore().noe2.getSpectrumparameters().clone();
		spar3.setStartColor_pos(Color.green);
		spar3.setEndColor_pos(Color.green);
		spar3.setStartColor_neg(Color.red);
		spar3.setEndColor_neg(Color.red);
		spar3.nullDataset();
		spar3.setPeakLabelStatus(0);
		spar3.setVisibleDepth(0);
		
		spar4.setStartColor_pos(Color.cyan);
		spar4.setEndColor_pos(Color.cyan);
		spar4.setStartColor_neg(Color.yellow);
		spar4.setEndColor_neg(Color.yellow);
		getCore().noe3.setSpectrumparameters(spar3);
		spar3.addOverlaped_spectrum(spar4);

		SpectrumControlPanel scp=getCore().noe3.getSpectrumcontrolpanel();
		// The control panel can still be null while noe3 has no built panel; in that case the new
		// parameters wait for its next paint.
		if(scp!=null){
			spar3.setRepaint(true);
			scp.refresh();
		}
	}
	
	/**
	 * Enter in the cluster ID field acts as the GO button.
	 */
	public void cluTF_actionPerformed(ActionEvent e) {
		gocluB_actionPerformed(e);
	}

	/**
	 * Takes the first card whose name equals the typed text. If no name matches, the card is
	 * unchanged and update rewrites the field with the current card's name.
	 */
	public void gocluB_actionPerformed(ActionEvent e) {
		String str=cluTF.getText();
		for(int i=0;i<getCore().ClusterCards.size();i++){
			if(getCore().ClusterCards.get(i).getName().equals(str)){
				card=getCore().ClusterCards.get(i);
				break;
			}
		}
		if(gridmode==1)XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, card.getClusterID(),gridmode);
		update(true);
	}

	/**
	 * Steps back by card index and wraps from 0 to the last index; with 5 cards, going back from
	 * index 0 looks for index 4. The card is found by its stored index, not its list position, and
	 * stays unchanged if no card carries that index.
	 */
	public void prevcluB_actionPerformed(ActionEvent e) {
		LinkedList<ClusterCard> cards=getCore().ClusterCards;
		int index=card.getIndex()-1;
		if(index<0)index=cards.size()-1;
		for(int i=0;i<cards.size();i++){
			if(cards.get(i).getIndex()==index){
				card=cards.get(i);
				break;
			}
		}
		if(gridmode==1)XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, card.getClusterID(), gridmode);
		update(true);
	}

	/**
	 * Steps forward and wraps past the end to index 0; with 5 cards, going forward from index 4
	 * looks for index 0.
	 */
	public void nextcluB_actionPerformed(ActionEvent e) {
		LinkedList<ClusterCard> cards=getCore().ClusterCards;
		int index=card.getIndex()+1;
		if(index>=cards.size())index=0;
		for(int i=0;i<cards.size();i++){
			if(cards.get(i).getIndex()==index){
				card=cards.get(i);
				break;
			}
		}
		if(gridmode==1)XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, card.getClusterID(), gridmode);
		update(true);
	}

	/**
	 * Cycles the grid style 1, 2, 3 and back to 1; from the initial 2 the presses give 3, then 1,
	 * then 2. The cluster mark is redrawn on every press.
	 */
	public void gridB_actionPerformed(ActionEvent e) {
		gridmode++;
		if(gridmode>=4)gridmode=1;
		XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, card.getClusterID(),gridmode);
	}

	/**
	 * Builds the sequence map frame on the first press, sized to the screen with the mapping panel
	 * in a scroll pane. Later presses reuse it, and HIDE_ON_CLOSE keeps it for reuse after the
	 * user closes it.
	 */
	public void mapB_actionPerformed(ActionEvent e) {
		JFrame frame=null;
		
		if(mapFrame!=null)
			frame=((JFrame)mapFrame);
		else{
			frame=new JFrame("Protein Sequence Map");
			mapFrame=(frame);
			
			try{
				frame.getContentPane().setLayout(new BorderLayout());
				JScrollPane mpScrollPane=new JScrollPane();
				mpScrollPane.getViewport().add(getMappingPanel());
				frame.getContentPane().add(mpScrollPane,BorderLayout.CENTER);
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setPreferredSize(screenSize);
				frame.setSize(screenSize);
				frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			}catch(Exception err){
				ZYErrorHandle.raise(err);
				return;
			}		
		}
		
		frame.setVisible(true);
		// Restores the frame if it was iconified.
		frame.setState(JFrame.NORMAL);
	}

	/**
	 * Flips the (i-1) lock on the current card, mirrors it in the label and icon as update does,
	 * marks the work as unsaved, and repaints the map background so the lock shows there.
	 */
	public void pclulockB_actionPerformed(ActionEvent e) {
		ClusterCard c=card;
		if(c==null)return;
		
		c.setPreviousCardLocked(!c.ifPreviousCardLocked());
		
		if(c.ifPreviousCardLocked()){
			pcluL.setForeground(Color.red);
			pclulockB.setIcon(icon6);
		}else{
			pcluL.setForeground(Color.black);
			pclulockB.setIcon(icon5);
		}
		
		saveB.setEnabled(true);
		
		getMappingPanel().updateBackground();
		getMappingPanel().repaint();
	}

	/**
	 * Opens the candidate search seeded with the (i-1) neighbour's name, or "---" when there is
	 * none; the (i-1) side passes 4 and the (i+1) side passes 3.
	 */
	public void pclusearchB_actionPerformed(ActionEvent e) {
		if(card.getPreviousCard()==null){
			getCandidateClusterFrame().search("---",4);
		}else{
			getCandidateClusterFrame().search(card.getPreviousCard().getName(),4);
		}
		getCandidateClusterFrame().setVisible(true);
	}

	/**
	 * Jumps by writing the neighbour's name into the ID field and reusing the GO lookup, so the
	 * move goes by name.
	 */
	public void pclugoB_actionPerformed(ActionEvent e) {
		if(card.getPreviousCard()==null)return;
		
		cluTF.setText(card.getPreviousCard().getName());
		gocluB_actionPerformed(e);
	}

	/**
	 * Same as the (i-1) toggle, for the (i+1) lock.
	 */
	public void nclulockB_actionPerformed(ActionEvent e) {
		ClusterCard c=card;
		if(c==null)return;
		
		c.setNextCardLocked(!c.ifNextCardLocked());
		
		if(c.ifNextCardLocked()){
			ncluL.setForeground(Color.red);
			nclulockB.setIcon(icon6);
		}else{
			ncluL.setForeground(Color.black);
			nclulockB.setIcon(icon5);
		}
		
		saveB.setEnabled(true);
		
		getMappingPanel().updateBackground();
		getMappingPanel().repaint();
	}

	public void nclusearchB_actionPerformed(ActionEvent e) {
		if(card.getNextCard()==null){
			getCandidateClusterFrame().search("---", 3);
		}else{
			getCandidateClusterFrame().search(card.getNextCard().getName(), 3);
		}
		getCandidateClusterFrame().setVisible(true);
	}

	/**
	 * Same jump as for (i-1), for the (i+1) neighbour; does nothing when there is none.
	 */
	public void nclugoB_actionPerformed(ActionEvent e) {
		if(card.getNextCard()==null)return;
		
		cluTF.setText(card.getNextCard().getName());
		gocluB_actionPerformed(e);
	}

	/**
	 * Cleans up before returning to the first panel, without saving.
	 */
	public void backB_actionPerformed(ActionEvent e) {
		quit();
		getCore().getInterface().activePanel1();
	}
	
	/**
	 * Writes the cluster cards and the sequence slots through the core, then disables Save until
	 * the next lock toggle.
	 */
	public void save(){
		getCore().outputClusterCard();
		getCore().outputSequenceSlots();
		saveB.setEnabled(false);
	}

	public void saveB_actionPerformed(ActionEvent e) {
		save();
	}
	
	/**
	 * Collects the IDs of cards whose status is not 2 and words the warning by count. One ID is
	 * named alone, 2 to 10 IDs are joined with commas (IDs 3 and 7 give "There are 2 clusters
	 * remain unassigned ( ID=3,7)..."), and more than 10 give only the count. Only an explicit No
	 * stops; closing the dialog returns CLOSED_OPTION and carries on. The method then saves before
	 * quit closes the copies, and moves to the third panel.
	 */
	public void nextB_actionPerformed(ActionEvent e) {
		ArrayList<Integer> unassigned_groups=new ArrayList<Integer>();
		for(int j=0;j<getCore().ClusterCards.size();j++){
			ClusterCard cc=getCore().ClusterCards.get(j);
			if(cc.getStatus()!=2)unassigned_groups.add(cc.getClusterID());
		}
		if(unassigned_groups.size()>0){
			String info="";
			if(unassigned_groups.size()==1)info="There is a cluster ( ID="+unassigned_groups.get(0)+") remain unassigned. Do you want to continue?";
			else if(unassigned_groups.size()<=10){
				String ids=unassigned_groups.get(0)+"";
				for(int i=1;i<unassigned_groups.size();i++){
					ids=ids+","+unassigned_groups.get(i);
				}
				info="There are "+unassigned_groups.size()+" clusters remain unassigned ( ID="+ids+"). Do you want to continue?";
			}else{
				info="There are "+unassigned_groups.size()+" clusters remain unassigned. Do you want to continue?";
			}
			int answer=-1;
			answer=JOptionPane.showConfirmDialog( this, info, "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(answer==JOptionPane.NO_OPTION)return;
		}
		save();	
		quit();
		getCore().getInterface().activePanel3();		
	}

	/**
	 * Leaves without saving: cleans up, then disposes the whole interface.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		quit();
		getCore().getInterface().dispose();
	}

	/**
	 * Prints the first 20 entries of the score array, the name list and the letter list, four per
	 * line across five lines, so each array needs at least 20 entries. %3d right-aligns each score
	 * to three characters, so a score of 7 prints as "  7" and the columns line up under the
	 * monospaced header.
	 */
	public void showAminoAcidPopupMenu(Component comp, int x, int y, XYZ4DSpinSystem ss) {
		int[] scores=ss.getAminoAcidScores();
		String[] aaNames=AminoAcid.ALAlist;
		String[] aaLetters=AminoAcid.Alist;
		
		aaline1.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d", 
				aaNames[0],aaLetters[0], scores[0],
				aaNames[1],aaLetters[1], scores[1],
				aaNames[2],aaLetters[2], scores[2],
				aaNames[3],aaLetters[3], scores[3]));
		aaline2.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d", 
				aaNames[4],aaLetters[4], scores[4],
				aaNames[5],aaLetters[5], scores[5],
				aaNames[6],aaLetters[6], scores[6],
				aaNames[7],aaLetters[7], scores[7]));
		aaline3.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d", 
				aaNames[8],aaLetters[8], scores[8],
				aaNames[9],aaLetters[9], scores[9],
				aaNames[10],aaLetters[10], scores[10],
				aaNames[11],aaLetters[11], scores[11]));
		aaline4.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d", 
				aaNames[12],aaLetters[12], scores[12],
				aaNames[13],aaLetters[13], scores[13],
				aaNames[14],aaLetters[14], scores[14],
				aaNames[15],aaLetters[15], scores[15]));
		aaline5.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d", 
				aaNames[16],aaLetters[16], scores[16],
				aaNames[17],aaLetters[17], scores[17],
				aaNames[18],aaLetters[18], scores[18],
				aaNames[19],aaLetters[19], scores[19]));
	
		// The popup opens at the given point relative to the calling component.
		aaPopupMenu.show(comp, x, y);
	}
}
