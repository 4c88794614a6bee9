/*
 * Drives the mapping-inspection step of the TOCSY/NOESY workflow, where the user walks through
 * cluster cards and edits the links between each card and its neighbouring (i-1) and (i+1)
 * clusters. The constructor builds the helper frames and widgets, then initialize() registers the
 * spectra and shows the first card. Each navigation handler changes the shared card field and
 * calls update(), which refills the labels and peak lists and then calls displayCluster() to move
 * the first set of spectrum views to the card's H/N shifts. Lock toggles edit the card and enable
 * Save. Next or Cancel ends the step through quit(), which removes the marks and closes the
 * duplicated views.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.overallControl.Project;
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
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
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

public class ClusterMappingPanel1 extends JPanel {

	private ClusterMappingCore core;

	/**
	 * Field initializers run before this body, so every widget and icon below already exists when
	 * jbInit() wires them. The two helper frames receive this panel before the layout is built.
	 * initialize() needs the core, so setCore() must come first.
	 */
	public ClusterMappingPanel1(ClusterMappingCore scc) {
		setCore(scc);
		CandidateClusterFrame = new CandidateClusterFrame(this);
		MappingPanel = new MappingPanel(this);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		// initialize others
		initialize();
	}

	/**
	 * Card currently shown. The navigation handlers replace it and update() and the peak-list
	 * handlers read it.
	 */
	ClusterCard card = null; // current cluster card
	/**
	 * When 1, initialize() disables the Next button. Nothing else shown here reads it.
	 */
	int mode = 0;
	/**
	 * Cluster-mark grid mode, cycled 2, 3, 1 by gridB_actionPerformed() and passed to
	 * NTocsyNoesycore.addClusterMark(). It starts at 2.
	 */
	int gridmode = 2;

	// sub-frame
	Object CandidateClusterFrame = null;
	Object MappingPanel = null;
	/**
	 * Created lazily by mapB_actionPerformed() and reused afterwards. quit() disposes it if it was
	 * ever opened.
	 */
	Object mapFrame = null;

	// Interface Elements
	Icon icon1 = Icons.getIcon(26); // LEFT
	Icon icon2 = Icons.getIcon(27); // RIGHT
	Icon icon3 = Icons.getIcon(33); // GRID SWITCH
	Icon icon4 = Icons.getIcon(39); // Cluster Map
	Icon icon5 = Icons.getIcon(24); // Unlock
	Icon icon6 = Icons.getIcon(25); // Lock
	Icon icon7 = Icons.getIcon(42); // Search
	Icon icon8 = Icons.getIcon(43); // Locate to the Cluster
	Icon icon9 = Icons.getIcon(44); // AminoAcid Popup Menu
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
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
	JPanel ssPanel1 = new JPanel();
	JPanel ssPanel2 = new JPanel();
	JPanel jPanel9 = new JPanel();
	JButton pclugoB = new JButton();
	JButton pclulockB = new JButton();
	JLabel pcluL = new JLabel();
	JLabel jLabel3 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel10 = new JPanel();
	JButton pclusearchB = new JButton();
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
	BorderLayout borderLayout11 = new BorderLayout();
	TitledBorder titledBorder3 = new TitledBorder("Spin System ( i )");
	TitledBorder titledBorder4 = new TitledBorder("NOE Peaks");
	JPanel jPanel8 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	TitledBorder titledBorder5 = new TitledBorder("Neighbouring Cluster");
	JPopupMenu aaPopupMenu = new JPopupMenu();
	JMenuItem aamark = new JMenuItem();
	JMenuItem aaline5 = new JMenuItem();
	JMenuItem aaline4 = new JMenuItem();
	JMenuItem aaline3 = new JMenuItem();
	JMenuItem aaline2 = new JMenuItem();
	JMenuItem aaline1 = new JMenuItem();
	JScrollPane jScrollPane1 = new JScrollPane();
	TitledBorder titledBorder6 = new TitledBorder("Inter-NOE peaks");
	BorderLayout borderLayout6 = new BorderLayout();
	ZYMultiColumnList noesylist = new ZYMultiColumnList();
	BorderLayout borderLayout7 = new BorderLayout();
	TitledBorder titledBorder7 = new TitledBorder("TOCSY Peaks");
	JScrollPane jScrollPane2 = new JScrollPane();
	ZYMultiColumnList tocsylist = new ZYMultiColumnList();
	JButton hlnoeB = new JButton();
	JButton hltocB = new JButton();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JPanel jPanel11 = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JPanel jPanel12 = new JPanel();
	JButton aaB = new JButton();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();
	/**
	 * Builds the layout. The header (title, cluster ID field, navigation buttons, neighbour panels
	 * and tool buttons) goes north, the two peak lists side by side go in the centre, and
	 * Save/Next/Cancel go south. Every button forwards to the matching *_actionPerformed handler
	 * below.
	 */
	private void jbInit() throws Exception {
		Icons.getIcon(44);
		this.setLayout(borderLayout1);
		jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel3.setLayout(flowLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelB_actionPerformed(e);
			}
		});
		nextB.setText("Next >");
		nextB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nextB_actionPerformed(e);
			}
		});
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		saveB.setEnabled(false);
		saveB.setFont(new java.awt.Font("Arial", 1, 11));
		saveB.setForeground(Color.red);
		saveB.setText("Save");
		saveB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveB_actionPerformed(e);
			}
		});
		gocluB.setText("GO");
		gocluB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gocluB_actionPerformed(e);
			}
		});
		jLabel1.setText("  Cluster ID :");
		jPanel1.setLayout(borderLayout2);
		gridB.setPreferredSize(new Dimension(30, 23));
		gridB.setToolTipText("Switch Cluster Grid");
		gridB.setIcon(icon3);
		gridB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gridB_actionPerformed(e);
			}
		});
		jPanel5.setLayout(flowLayout2);
		prevcluB.setToolTipText("Previous Cluster");
		prevcluB.setIcon(icon1);
		prevcluB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				prevcluB_actionPerformed(e);
			}
		});
		nextcluB.setToolTipText("Next Cluster");
		nextcluB.setIcon(icon2);
		nextcluB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nextcluB_actionPerformed(e);
			}
		});
		jPanel2.setLayout(gridLayout1);
		jPanel6.setLayout(verticalFlowLayout2);
		cluTF.setPreferredSize(new Dimension(11, 23));
		cluTF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cluTF_actionPerformed(e);
			}
		});
		mapB.setPreferredSize(new Dimension(30, 23));
		mapB.setToolTipText("Display Cluster Map");
		mapB.setIcon(icon4);
		mapB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mapB_actionPerformed(e);
			}
		});
		// Zero rows with two columns makes the grid add rows as needed, so the NOE and TOCSY list
		// panels sit side by side.
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(5);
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
		pclugoB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pclugoB_actionPerformed(e);
			}
		});
		pclulockB.setPreferredSize(new Dimension(25, 25));
		pclulockB.setToolTipText("Lock/Unlock Cluster (i-1)");
		pclulockB.setIcon(icon5);
		pclulockB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pclulockB_actionPerformed(e);
			}
		});
		pclusearchB.setPreferredSize(new Dimension(25, 25));
		pclusearchB.setToolTipText("Search Cluster (i-1)");
		pclusearchB.setIcon(icon7);
		pclusearchB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pclusearchB_actionPerformed(e);
			}
		});
		jPanel10.setLayout(gridLayout4);
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 20));
		jLabel2.setForeground(Color.darkGray);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("Mapping Inspection");
		ncluL.setHorizontalAlignment(SwingConstants.CENTER);
		ncluL.setText("---");
		jLabel11.setText("  Clu (i+1) :");
		jPanel19.setLayout(gridLayout5);
		jPanel18.setLayout(borderLayout11);
		nclugoB.setPreferredSize(new Dimension(25, 25));
		nclugoB.setToolTipText("Jump to Cluster (i+1)");
		nclugoB.setIcon(icon8);
		nclugoB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nclugoB_actionPerformed(e);
			}
		});
		nclusearchB.setPreferredSize(new Dimension(25, 25));
		nclusearchB.setToolTipText("Search Cluster (i+1)");
		nclusearchB.setIcon(icon7);
		nclusearchB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nclusearchB_actionPerformed(e);
			}
		});
		nclulockB.setPreferredSize(new Dimension(25, 25));
		nclulockB.setToolTipText("Lock/Unlock Cluster (i+1)");
		nclulockB.setIcon(icon5);
		nclulockB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nclulockB_actionPerformed(e);
			}
		});
		jPanel8.setLayout(gridLayout2);
		gridLayout2.setColumns(2);
		gridLayout2.setHgap(20);
		jPanel8.setBorder(titledBorder5);
		ssPanel1.setBorder(titledBorder6);
		ssPanel1.setLayout(borderLayout6);
		ssPanel2.setLayout(borderLayout7);
		ssPanel2.setBorder(titledBorder7);
		hlnoeB.setText("Highlight All");
		hlnoeB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hlnoeB_actionPerformed(e);
			}
		});
		hltocB.setText("Highlight All");
		hltocB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hltocB_actionPerformed(e);
			}
		});
		jLabel4.setText("  ID  H ppm");
		jLabel5.setText("  ID  H ppm");
		jPanel11.setLayout(borderLayout8);
		aaB.setPreferredSize(new Dimension(53, 23));
		aaB.setIcon(icon9);
		aaB.setText("");
		// A mouse listener rather than an action listener, so aaB_mouseClicked() can check which
		// button was pressed and open the popup at the click point.
		aaB.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				aaB_mouseClicked(e);
			}
		});
		jPanel12.setLayout(gridLayout3);
		gridLayout3.setHgap(10);
		borderLayout5.setVgap(10);
		borderLayout11.setVgap(10);
		// Selection happens on mouse release, so the list's selected indices are final when the
		// handlers read them.
		noesylist.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				noesylist_mouseReleased(e);
			}
		});
		tocsylist.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				tocsylist_mouseReleased(e);
			}
		});
		this.add(jPanel1,  BorderLayout.NORTH);
		jPanel2.add(jPanel4, null);
		jPanel2.add(jPanel7, null);
		this.add(jPanel3, BorderLayout.SOUTH);
		jPanel3.add(saveB, null);
		jPanel3.add(nextB, null);
		jPanel3.add(cancelB, null);
		jPanel5.add(gocluB, null);
		jPanel5.add(prevcluB, null);
		jPanel5.add(nextcluB, null);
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
		jPanel7.add(ssPanel2, BorderLayout.CENTER);
		jPanel19.add(nclulockB, null);
		jPanel19.add(nclusearchB, null);
		jPanel19.add(nclugoB, null);
		jPanel11.add(jPanel12,  BorderLayout.NORTH);
		jPanel12.add(aaB, null);
		jPanel12.add(gridB, null);
		jPanel12.add(mapB, null);
		jPanel1.add(jLabel2, BorderLayout.NORTH);
		jPanel18.add(jLabel11, BorderLayout.WEST);
		jPanel18.add(ncluL, BorderLayout.CENTER);
		jPanel8.add(jPanel9, null);
		jPanel8.add(jPanel18, null);
		this.add(jPanel2, BorderLayout.CENTER);
		aamark.setFont(new java.awt.Font("Monospaced", 0, 12));
		aamark.setForeground(Color.darkGray);
		// Header row of the amino-acid popup. The monospaced font keeps it aligned with the
		// four-column rows filled by showAminoAcidPopupMenu().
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
		ssPanel1.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(noesylist, null);
		ssPanel2.add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.getViewport().add(tocsylist, null);
		ssPanel1.add(hlnoeB, BorderLayout.SOUTH);
		ssPanel1.add(jLabel4,  BorderLayout.NORTH);
		ssPanel2.add(hltocB, BorderLayout.SOUTH);
		ssPanel2.add(jLabel5,  BorderLayout.NORTH);
		jPanel11.add(jPanel8, BorderLayout.CENTER);
		jPanel1.add(jPanel11, BorderLayout.SOUTH);
		jPanel9.add(jPanel10, BorderLayout.SOUTH);
		jPanel18.add(jPanel19, BorderLayout.SOUTH);
	}
	public void setCore(ClusterMappingCore core) {
		this.core = core;
	}
	public ClusterMappingCore getCore() {
		return core;
	}
	public CandidateClusterFrame getCandidateClusterFrame() {
		return (CandidateClusterFrame)CandidateClusterFrame;
	}
	public MappingPanel getMappingPanel() {
		return (MappingPanel)MappingPanel;
	}
	/**
	 * Fails if ClusterCards is empty, because the first card is taken without a check. The spectra
	 * are registered before the first card is marked, so the cluster mark and locate calls have
	 * views to act on.
	 */
	public void initialize() {
		if (mode == 1) nextB.setEnabled(false);
		updateSpectra();
		card = getCore().ClusterCards.get(0);

		// Draws the cluster mark for the first card in the starting grid mode (2).
		NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, card.getClusterID(), gridmode);
		update(true);
	}
	/**
	 * Registers the HSQC, TOCSY and NOESY views as window set 1 and creates window set 2. For each
	 * spectrum that exists, it builds the dataset, sets the peak label status and calls
	 * CorrectDimensionOrder with the experiment index (0 HSQC, 1 TOCSY, 2 NOESY), the same index
	 * used for getOrgFid and the limit lookups. The second view is duplicated only if none exists
	 * yet, so repeated calls from displayCluster() do not create more windows.
	 */
	public void updateSpectra() {
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();

		// HSQC1
		SpectrumView hsqc = par.getHSQC(false);
		if (hsqc != null) {
			getCore().hsqc1 = hsqc;
			par.initializeHSQCdataset(1);
			hsqc.getSpectrumparameters().setPeakLabelStatus(3);
			NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 0);

			if (getCore().hsqc2 == null) {
				getCore().hsqc2 = getCore().hsqc1.duplicateSpectrumView();
			}
		}
		// TOCSY
		SpectrumView tocsy = par.getTOCSY(true);
		if (tocsy != null) {
			getCore().tocsy1 = tocsy;
			par.initializeTOCSYdataset();
			tocsy.getSpectrumparameters().setPeakLabelStatus(1);
			NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 1);

			if (getCore().tocsy2 == null) {
				getCore().tocsy2 = getCore().tocsy1.duplicateSpectrumView();
			}
		}
		// NOESY
		SpectrumView noesy = par.getNOESY(true);
		if (noesy != null) {
			getCore().noesy1 = noesy;
			par.initializeNOESYdataset();
			noesy.getSpectrumparameters().setPeakLabelStatus(1);
			NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 2);

			if (getCore().noesy2 == null) {
				getCore().noesy2 = getCore().noesy1.duplicateSpectrumView();
			}
		}
		// Runs after every view is in place, so the axis links cover every view that exists at
		// this point.
		SynchronizeSpectra();
	}

	/**
	 * Links axes across all open views in three groups, each built as two parallel lists: view IDs
	 * and the matching original dimension index at the same position. Group one is the proton
	 * dimension shared by all three experiments, group two is the nitrogen dimension, and group
	 * three is the extra proton dimension that only TOCSY and NOESY have. Views that are null are
	 * skipped, so a missing spectrum only shortens a group.
	 */
	public void SynchronizeSpectra() {
		Project project = getCore().getNTocsyNoesy().getProject();
		project.setSynchronizeStatus(1);
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();

		ArrayList<Long> spids = new ArrayList<Long>();
		ArrayList<Integer> dims = new ArrayList<Integer>();

		if (getCore().hsqc1!=null) {spids.add(getCore().hsqc1.getID());dims.add(par.getOrgFid(0,0));} //HSQC hdim
		if (getCore().hsqc2!=null) {spids.add(getCore().hsqc2.getID());dims.add(par.getOrgFid(0,0));} //HSQC hdim
		if (getCore().tocsy1!=null) {spids.add(getCore().tocsy1.getID());dims.add(par.getOrgFid(1,0));} //TOCSY HNdim
		if (getCore().tocsy2!=null) {spids.add(getCore().tocsy2.getID());dims.add(par.getOrgFid(1,0));} //TOCSY HNdim
		if (getCore().noesy1!=null) {spids.add(getCore().noesy1.getID());dims.add(par.getOrgFid(2,0));} //NOESY HNdim
		if (getCore().noesy2!=null) {spids.add(getCore().noesy2.getID());dims.add(par.getOrgFid(2,0));} //NOESY HNdim
		project.getSynchronizeManager().synchronize(spids, dims);
		// Both lists are cleared before the next group is built, so each synchronize() call sees
		// only its own group.
		spids.clear();
		dims.clear();
		if (getCore().hsqc1!=null) {spids.add(getCore().hsqc1.getID());dims.add(par.getOrgFid(0,1));} //HSQC ndim
		if (getCore().hsqc2!=null) {spids.add(getCore().hsqc2.getID());dims.add(par.getOrgFid(0,1));} //HSQC ndim
		if (getCore().tocsy1!=null) {spids.add(getCore().tocsy1.getID());dims.add(par.getOrgFid(1,2));} //TOCSY Ndim
		if (getCore().tocsy2!=null) {spids.add(getCore().tocsy2.getID());dims.add(par.getOrgFid(1,2));} //TOCSY Ndim
		if (getCore().noesy1!=null) {spids.add(getCore().noesy1.getID());dims.add(par.getOrgFid(2,2));} //NOESY Ndim
		if (getCore().noesy2!=null) {spids.add(getCore().noesy2.getID());dims.add(par.getOrgFid(2,2));} //NOESY Ndim
		project.getSynchronizeManager().synchronize(spids, dims);
		spids.clear();
		dims.clear();
		if (getCore().tocsy1!=null) {spids.add(getCore().tocsy1.getID());dims.add(par.getOrgFid(1,1));} //TOCSY Hdim
		if (getCore().tocsy2!=null) {spids.add(getCore().tocsy2.getID());dims.add(par.getOrgFid(1,1));} //TOCSY Hdim
		if (getCore().noesy1!=null) {spids.add(getCore().noesy1.getID());dims.add(par.getOrgFid(2,1));} //NOESY Hdim
		if (getCore().noesy2!=null) {spids.add(getCore().noesy2.getID());dims.add(par.getOrgFid(2,1));} //NOESY Hdim
		project.getSynchronizeManager().synchronize(spids, dims);
	}
	/**
	 * Removes cluster and HSQC marks of both statuses, then closes only the duplicated views (out of
	 * the project) and the side frames. The first set of views stays open.
	 */
	public void quit() {
		// 123 and 124 are the mark statuses displayCluster() gives to window sets 1 and 2, so
		// marks from both sets are removed.
		HashSet<Integer> status = new HashSet<Integer>();
		status.add(new Integer(123));
		status.add(new Integer(124));

		NTocsyNoesycore.clearClusterMark(getCore().getNTocsyNoesy());
		NTocsyNoesycore.clearHSQCMark(core.getNTocsyNoesy(), null, status);

		if (getCore().hsqc2!=null) {
			getCore().hsqc2.this_windowClosing(null);
			getCore().hsqc2 = null;
		}
		if (getCore().tocsy2!=null) {
			getCore().tocsy2.this_windowClosing(null);
			getCore().tocsy2 = null;
		}
		if (getCore().noesy2!=null) {
			getCore().noesy2.this_windowClosing(null);
			getCore().noesy2 = null;
		}
		if (getCandidateClusterFrame() != null) getCandidateClusterFrame().dispose();
		if (mapFrame != null) ((JFrame) mapFrame).dispose();
	}
	/* Update the panel */
	public void update(boolean displayCluster) {
		// Every label and list is reset first, so a card whose cluster is missing from Clusters
		// shows empty lists rather than the previous card's peaks.
		ClusterCard c = card;
		if (c == null) return;
		cluTF.setText(c.getName());
		pcluL.setText("---");
		if (c.getPreviousCard() != null) pcluL.setText(c.getPreviousCard().getName());
		// Red text and the lock icon show that the link to that neighbour is locked.
		// pclulockB_actionPerformed() and nclulockB_actionPerformed() use the same colours and
		// icons.
		if (c.ifPreviousCardLocked()) {
			pcluL.setForeground(Color.red);
			pclulockB.setIcon(icon6);
		}
		else {
			pcluL.setForeground(Color.black);
			pclulockB.setIcon(icon5);
		}

		ncluL.setText("---");
		if (c.getNextCard() != null) ncluL.setText(c.getNextCard().getName());
		if (c.ifNextCardLocked()) {
			ncluL.setForeground(Color.red);
			nclulockB.setIcon(icon6);
		}
		else {
			ncluL.setForeground(Color.black);
			nclulockB.setIcon(icon5);
		}
		noesylist.setListData(new String[0]);
		noesylist.setColumnCount(0);
		tocsylist.setListData(new String[0]);
		tocsylist.setColumnCount(0);
		// Clusters is looked up by the card's cluster ID. A null result leaves both lists empty.
		NTocsyNoesyCluster clu = getCore().Clusters.get(c.getClusterID());
		if (clu != null) {
			// Each row is the peak ID and element [1] of the peak-detect result, rounded to three
			// decimals. For example, peak 17 at 8.2346 becomes the row "17", "8.235". Rows keep
			// the order of getInterNOEpeakIDs(), which noesylist_mouseReleased() relies on to map
			// row indices back to peak IDs.
			ArrayList<Integer> noes = clu.getInterNOEpeakIDs();
			String[][] peaks = new String[noes.size()][2];
			for (int i=0 ; i<noes.size() ; i++) {
				int peakid = noes.get(i);
				double ppm = NTocsyNoesycore.NOESYPeakDetecting(getCore().getNTocsyNoesy(), peakid)[1];
				peaks[i][0] = peakid + "";
				peaks[i][1] = String.format("%.3f", ppm);
			}
			noesylist.setListData(peaks);
			noesylist.setColumnCount(2);
		}
		if (clu != null) {
			// Same row format for TOCSY peaks. tocsylist_mouseReleased() maps rows back to IDs
			// through this same order.
			ArrayList<Integer> tocs = clu.getTOCSYpeakIDs();
			String[][] peaks = new String[tocs.size()][2];
			for (int i=0 ; i<tocs.size() ; i++) {
				int peakid = tocs.get(i);
				double ppm = NTocsyNoesycore.TOCSYPeakDetecting(getCore().getNTocsyNoesy(), peakid)[1];
				peaks[i][0] = peakid + "";
				peaks[i][1] = String.format("%.3f", ppm);
			}
			tocsylist.setListData(peaks);
			tocsylist.setColumnCount(2);
		}
		if (displayCluster) displayCluster(card, 0);
	}
	/**
	 * window_set 0 targets the first views with status 123 and magenta marks, and window_set 1
	 * targets the duplicated views with status 124 and cyan marks. Any other value leaves all
	 * views null, so nothing moves. A view whose dataset has been dropped triggers updateSpectra()
	 * before it is used.
	 */
	public void displayCluster(ClusterCard card, int window_set) {
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();

		if (card == null) return;
		double nppm  = card.getNppm();
		double hppm  = card.getHppm();

		SpectrumView hsqc = null;
		SpectrumView tocsy = null;
		SpectrumView noesy = null;
		int status = -1;
		Color color = Color.gray;

		if (window_set == 0) {
			hsqc = getCore().hsqc1;
			tocsy = getCore().tocsy1;
			noesy = getCore().noesy1;
			status = 123;
			color = Color.magenta;

		}
		else if (window_set == 1) {
			hsqc = getCore().hsqc2;
			tocsy = getCore().tocsy2;
			noesy = getCore().noesy2;
			status = 124;
			color = Color.cyan;
		}
		{
			// hsqc
			if (hsqc != null) {
				if (hsqc.getSpectrumparameters().getDataset() == null) updateSpectra();
				// Centres the HSQC view on the card's H and N shifts, then adds a mark there with
				// this window set's status, which quit() later clears.
				hsqc.locate(hppm, nppm, 0, 0, false);
				NTocsyNoesycore.addHSQCMark(core.getNTocsyNoesy(), hsqc, hppm, nppm, status, color);
			}
			// tocsy
			if (tocsy != null) {
				if (tocsy.getSpectrumparameters().getDataset() == null) updateSpectra();
				// Keeps the current middle of the TOCSY view's Y axis, so only the H and N
				// positions change.
				double cappm = tocsy.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
				double tocsy_n = nppm;
				double tocsy_nlow = par.getLowlimit(1, 2);
				double tocsy_nup = par.getUplimit(1, 2);
				// fold the N shift into the TOCSY spectral window
				if (nppm > tocsy_nup) {
					do {
						tocsy_n -= tocsy_nup-tocsy_nlow;
					} while(tocsy_n > tocsy_nup);
				} else if (nppm < tocsy_nlow) {
					do {
						tocsy_n += tocsy_nup-tocsy_nlow;
					} while(tocsy_n < tocsy_nlow);
				}
				tocsy.locate_ppm(hppm,cappm,tocsy_n, 0, false);
			}
			// noesy
			if (noesy != null) {
				// Reads the current middle of the NOESY Y axis before any updateSpectra() call,
				// then folds N into the NOESY limits the same way as TOCSY.
				double cppm2 = noesy.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
				double noesy_n = nppm;
				double noesy_nlow = par.getLowlimit(2, 2);
				double noesy_nup = par.getUplimit(2, 2);
				// fold the N shift into the NOESY spectral window
				if (nppm > noesy_nup) {
					do {
						noesy_n -= noesy_nup-noesy_nlow;
					} while(noesy_n > noesy_nup);
				} else if (nppm < noesy_nlow) {
					do {
						noesy_n += noesy_nup-noesy_nlow;
					} while(noesy_n < noesy_nlow);
				}

				if (noesy.getSpectrumparameters().getDataset() == null) updateSpectra();
				noesy.locate_ppm(hppm,cppm2,noesy_n, 0, false);
			}
		}
	}

	public void cluTF_actionPerformed(ActionEvent e) {
		gocluB_actionPerformed(e);
	}

	/**
	 * Finds the first card whose name equals the typed text. If no card matches, the current card
	 * stays and is simply redisplayed. The cluster mark is redrawn only in grid mode 1. In modes 2
	 * and 3 the mark from gridB_actionPerformed() is left as it is.
	 */
	public void gocluB_actionPerformed(ActionEvent e) {
		String name = cluTF.getText();
		for (int i=0 ; i<getCore().ClusterCards.size() ; i++) {
			if (getCore().ClusterCards.get(i).getName().equals(name)) {
				card = getCore().ClusterCards.get(i);
				break;
			}
		}
		if (gridmode == 1) NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, card.getClusterID(), gridmode);
		update(true);
	}

	public void prevcluB_actionPerformed(ActionEvent e) {
		LinkedList<ClusterCard> cards = getCore().ClusterCards;

		// Steps by the cards' own index values, not by list position, and wraps around. For
		// example, with 5 cards the previous card of index 0 is index 4. If no card has the target
		// index, the card stays as it is.
		int index = card.getIndex() - 1;
		if (index < 0) index = cards.size() - 1;

		for (int i=0 ; i<cards.size() ; i++) {
			if (cards.get(i).getIndex() == index) {
				card = cards.get(i);
				break;
			}
		}
		if (gridmode == 1) NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, card.getClusterID(), gridmode);
		update(true);
	}
	public void nextcluB_actionPerformed(ActionEvent e) {
		LinkedList<ClusterCard> cards = getCore().ClusterCards;
		// Wraps past the end. For example, with 5 cards the next card of index 4 is index 0.
		int index = card.getIndex() + 1;
		if (index >= cards.size()) index = 0;
		for (int i=0 ; i<cards.size() ; i++) {
			if (cards.get(i).getIndex() == index) {
				card = cards.get(i);
				break;
			}
		}
		if (gridmode == 1) NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, card.getClusterID(), gridmode);
		update(true);
	}

	/**
	 * Cycles the mode 2 → 3 → 1 → 2 (4 resets to 1) and redraws the current cluster's mark at once
	 * in the new mode.
	 */
	public void gridB_actionPerformed(ActionEvent e) {
		gridmode ++;
		if (gridmode >= 4) gridmode = 1;
		NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().Clusters, card.getClusterID(), gridmode);
	}

	/**
	 * The map frame is built once around the shared MappingPanel, sized to the screen, and hidden
	 * rather than disposed on close. Later clicks reshow the same frame and restore it from an
	 * iconified state.
	 */
	public void mapB_actionPerformed(ActionEvent e) {
		JFrame frame = null;
		if (mapFrame != null) frame = (JFrame)mapFrame;
		else {
			frame = new JFrame("Protein Sequence Map");
			mapFrame = frame;
			try {
				frame.getContentPane().setLayout( new BorderLayout() );
				JScrollPane mpScrollPane = new JScrollPane();
				mpScrollPane.getViewport().add(getMappingPanel(),null);
				frame.getContentPane().add(mpScrollPane, BorderLayout.CENTER );
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setPreferredSize(screenSize);
				frame.setSize(screenSize);
				frame.setDefaultCloseOperation( JFrame.HIDE_ON_CLOSE );
			} catch ( Exception ex ) {
				ZYErrorHandle.raise(ex);
				return;
			}
		}
		frame.setVisible(true);
		frame.setState(Frame.NORMAL);
	}


	/**
	 * Toggles the lock on the link to the previous cluster. The label and icon are updated here
	 * rather than through update(), so the spectra do not move. The mapping panel background is
	 * refreshed and Save is enabled because the card now has unsaved changes.
	 */
	public void pclulockB_actionPerformed(ActionEvent e) {
		ClusterCard c = card;
		if (c == null) return;

		c.setPreviousCardLocked(!c.ifPreviousCardLocked());
		if (c.ifPreviousCardLocked()) {
			pcluL.setForeground(Color.red);
			pclulockB.setIcon(icon6);
		}
		else {
			pcluL.setForeground(Color.black);
			pclulockB.setIcon(icon5);
		}
		saveB.setEnabled(true);
		getMappingPanel().updateBackground();
		getMappingPanel().repaint();
	}

	/**
	 * Opens the candidate search for the previous neighbour. "---" is sent when there is none,
	 * matching the placeholder in pcluL. true selects the (i-1) side and
	 * nclusearchB_actionPerformed() passes false.
	 */
	public void pclusearchB_actionPerformed(ActionEvent e) {
		if (card.getPreviousCard() == null)
			getCandidateClusterFrame().search("---", true);
		else
			getCandidateClusterFrame().search(card.getPreviousCard().getName(), true);
		getCandidateClusterFrame().setVisible(true);
	}

	/**
	 * Jumps by writing the neighbour's name into the ID field and reusing the name lookup in
	 * gocluB_actionPerformed(). If there is no neighbour, nothing happens.
	 */
	public void pclugoB_actionPerformed(ActionEvent e) {
		if (card.getPreviousCard() == null) return;
		cluTF.setText(card.getPreviousCard().getName());
		gocluB_actionPerformed(e);
	}

	public void nclulockB_actionPerformed(ActionEvent e) {
		ClusterCard c = card;
		if (c == null) return;

		c.setNextCardLocked(!c.ifNextCardLocked());
		if (c.ifNextCardLocked()) {
			ncluL.setForeground(Color.red);
			nclulockB.setIcon(icon6);
		}
		else {
			ncluL.setForeground(Color.black);
			nclulockB.setIcon(icon5);
		}
		saveB.setEnabled(true);
		getMappingPanel().updateBackground();
		getMappingPanel().repaint();
	}
	public void nclusearchB_actionPerformed(ActionEvent e) {
		if (card.getNextCard() == null)
			getCandidateClusterFrame().search("---", false);
		else
			getCandidateClusterFrame().search(card.getNextCard().getName(), false);
		getCandidateClusterFrame().setVisible(true);
	}
	public void nclugoB_actionPerformed(ActionEvent e) {
		if (card.getNextCard() == null) return;
		cluTF.setText(card.getNextCard().getName());
		gocluB_actionPerformed(e);
	}
	/**
	 * Writes the cluster cards and sequence slots through the core, then disables Save until the
	 * next lock change.
	 */
	public void save() {
		getCore().outputClusterCard();
		getCore().outputSequenceSlots();
		saveB.setEnabled(false);
	}
	public void saveB_actionPerformed(ActionEvent e) {
		save();
	}

	public void nextB_actionPerformed(ActionEvent e) {
		{
			// A card whose status is not 2 counts as unfinished. The IDs are collected so the user
			// can be warned before moving on.
			ArrayList<Integer> unassigned_groups = new ArrayList<Integer>();
			for (int j=0 ; j<getCore().ClusterCards.size() ; j++) {
				ClusterCard cc = getCore().ClusterCards.get(j);
				if (cc.getStatus() != 2) {// if the cluster is not completely finished
					unassigned_groups.add(cc.getClusterID());
				}
			}

			// The message depends on the count: one ID for a single cluster, a comma list such as
			// "3,8,12" for 2 to 10 clusters, and the count alone above 10.
			if (unassigned_groups.size() > 0) {
				String info = "";
				if (unassigned_groups.size() == 1) {
					info = "There is a cluster ( ID=" + unassigned_groups.get(0) + ") remain unassigned. Do you want to continue?";
				}
				else if (unassigned_groups.size() <= 10) {
					String ids = unassigned_groups.get(0)+"";
					for (int i=1 ; i<unassigned_groups.size() ; i++) {
						ids += "," + unassigned_groups.get(i);
					}
					info = "There are " + unassigned_groups.size() + " clusters remain unassigned ( ID=" + ids + "). Do you want to continue?";
				}
				else {
					info = "There are " + unassigned_groups.size() + " clusters remain unassigned. Do you want to continue?";
				}
				int answer = -1;
				answer = JOptionPane.showConfirmDialog(this, info, "Question",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				// Only NO_OPTION (1) stops here. YES, and a dialog closed without an answer (-1),
				// both go on to save.
				if (answer == 1) return;
			}
		}

		// Saves before quit() so the cards are written while the session state is still intact,
		// then hands over to the next panel.
		save();

		quit();
		getCore().getInterface().activePanel2();
	}

	/**
	 * Leaves without saving. Lock changes since the last Save are not written out.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		quit();
		getCore().getInterface().dispose();
	}

	/**
	 * Fills five popup rows with four amino acids each: row r shows entries 4r to 4r+3 as
	 * three-letter code, one-letter code and score. Twenty entries are therefore required in the
	 * scores array and in both AminoAcid name arrays. %3d right-aligns each score in three
	 * characters, so the columns line up under the header row in the monospaced font.
	 */
	public void showAminoAcidPopupMenu(Component comp, int x, int y, NTocsyNoesyCluster clu) {
		int[] scores = clu.getAminoAcidScores();
		String[] threeLetter = AminoAcid.ALAlist;
		String[] oneLetter = AminoAcid.Alist;
		aaline1.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d",
				threeLetter[0], oneLetter[0], scores[0],
				threeLetter[1], oneLetter[1], scores[1],
				threeLetter[2], oneLetter[2], scores[2],
				threeLetter[3], oneLetter[3], scores[3]));
		aaline2.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d",
				threeLetter[4], oneLetter[4], scores[4],
				threeLetter[5], oneLetter[5], scores[5],
				threeLetter[6], oneLetter[6], scores[6],
				threeLetter[7], oneLetter[7], scores[7]));
		aaline3.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d",
				threeLetter[8], oneLetter[8], scores[8],
				threeLetter[9], oneLetter[9], scores[9],
				threeLetter[10], oneLetter[10], scores[10],
				threeLetter[11], oneLetter[11], scores[11]));
		aaline4.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d",
				threeLetter[12], oneLetter[12], scores[12],
				threeLetter[13], oneLetter[13], scores[13],
				threeLetter[14], oneLetter[14], scores[14],
				threeLetter[15], oneLetter[15], scores[15]));
		aaline5.setText(String.format("%s %s  %3d   %s %s  %3d   %s %s  %3d   %s %s  %3d",
				threeLetter[16], oneLetter[16], scores[16],
				threeLetter[17], oneLetter[17], scores[17],
				threeLetter[18], oneLetter[18], scores[18],
				threeLetter[19], oneLetter[19], scores[19]));
		aaPopupMenu.show(comp, x, y);
	}
	/**
	 * Only a left click on the button opens the popup, and only when the current card has a
	 * cluster in Clusters.
	 */
	public void aaB_mouseClicked(MouseEvent e) {
		if (card == null) return;
		NTocsyNoesyCluster clu = getCore().Clusters.get(card.getClusterID());
		if (clu == null) return;
		if(e.getButton()==MouseEvent.BUTTON1){
			showAminoAcidPopupMenu(aaB, e.getX(),  e.getY(), clu);
		}
	}

	/**
	 * Mirrors the list selection onto the NOESY peaks in the first NOESY view. It acts only when
	 * that view's dataset is named "NTocsyNoesy_NOESY". Every existing selection and highlight is
	 * cleared first, so an empty list selection just clears the marks.
	 */
	public void noesylist_mouseReleased(MouseEvent mouseEvent) {
		SpectrumView noe = getCore().noesy1;
		if (noe == null) return;
		DataSet noeds = noe.getSpectrumparameters().getDataset();
		if (noeds == null || !noeds.getName().equals("NTocsyNoesy_NOESY")) return;

		noeds.deselectAll();
		noeds.dehighlightAll();

		int[] selpeaks = noesylist.getSelectedIndices();
		if (selpeaks.length == 0) {
			noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
			return;
		}
		// List row indices map to peak IDs through getInterNOEpeakIDs(), in the same order
		// update() used to fill the rows. Each chosen peak is both highlighted and selected.
		ArrayList<Integer> peaks = getCore().Clusters.get(card.getClusterID()).getInterNOEpeakIDs();
		for (int i=selpeaks.length-1 ; i>=0 ;i--) {
			int id = peaks.get(selpeaks[i]);
			Peak p = noeds.getPeak(id);
			p.setHighlighted(true);
			p.setSelected(true);
		}
		noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
	}

	/**
	 * Same as the NOESY handler, but for the TOCSY list and the dataset named "NTocsyNoesy_TOCSY",
	 * with rows mapped through getTOCSYpeakIDs().
	 */
	public void tocsylist_mouseReleased(MouseEvent mouseEvent) {
		SpectrumView toc = getCore().tocsy1;
		if (toc == null) return;
		DataSet ds = toc.getSpectrumparameters().getDataset();
		if (ds == null || !ds.getName().equals("NTocsyNoesy_TOCSY")) return;

		ds.deselectAll();
		ds.dehighlightAll();

		int[] selpeaks = tocsylist.getSelectedIndices();
		if (selpeaks.length == 0) {
			toc.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
			return;
		}
		ArrayList<Integer> peaks = getCore().Clusters.get(card.getClusterID()).getTOCSYpeakIDs();
		for (int i=selpeaks.length-1 ; i>=0 ;i--) {
			int id = peaks.get(selpeaks[i]);
			Peak p = ds.getPeak(id);
			p.setHighlighted(true);
			p.setSelected(true);
		}
		toc.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
	}

	/**
	 * Highlights every inter-NOE peak of the current cluster without changing the selection. Only
	 * the old highlights are cleared. A missing cluster leaves nothing highlighted.
	 */
	public void hlnoeB_actionPerformed(ActionEvent actionEvent) {
		SpectrumView noe = getCore().noesy1;
		if (noe == null) return;
		DataSet noeds = noe.getSpectrumparameters().getDataset();
		if (noeds == null || !noeds.getName().equals("NTocsyNoesy_NOESY")) return;

		noeds.dehighlightAll();

		NTocsyNoesyCluster clu = getCore().Clusters.get(card.getClusterID());
		ArrayList<Integer> peaks = clu == null ? new ArrayList<Integer>() : clu.getInterNOEpeakIDs();
		for (int i=peaks.size()-1 ; i>=0 ;i--) {
			int id = peaks.get(i);
			Peak p = noeds.getPeak(id);
			p.setHighlighted(true);
		}
		noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
	}

	/**
	 * TOCSY version of the highlight-all button. It clears only the old highlights, then
	 * highlights each TOCSY peak of the current cluster.
	 */
	public void hltocB_actionPerformed(ActionEvent actionEvent) {
		SpectrumView toc = getCore().tocsy1;
		if (toc == null) return;
		DataSet ds = toc.getSpectrumparameters().getDataset();
		if (ds == null || !ds.getName().equals("NTocsyNoesy_TOCSY")) return;

		ds.dehighlightAll();

		NTocsyNoesyCluster clu = getCore().Clusters.get(card.getClusterID());
		ArrayList<Integer> peaks = clu == null ? new ArrayList<Integer>() : clu.getTOCSYpeakIDs();
		for (int i=peaks.size()-1 ; i>=0 ;i--) {
			int id = peaks.get(i);
			Peak p = ds.getPeak(id);
			p.setHighlighted(true);
		}
		toc.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
	}
}
