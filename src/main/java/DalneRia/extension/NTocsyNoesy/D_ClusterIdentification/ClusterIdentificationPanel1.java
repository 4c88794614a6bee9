/*
 * A Swing panel for inspecting and editing amide clusters one at a time. Each cluster holds TOCSY
 * peak IDs, intra- and inter-NOE peak IDs, an H/N position, a status and an amino acid type. All
 * handlers act on the field cluster, which is taken from the core's clusters list. Edits go
 * straight into that cluster object; update() then rebuilds the three lists, and displayCluster()
 * re-centres the HSQC, TOCSY and NOESY views. Cluster marks are redrawn through
 * NTocsyNoesycore.addClusterMark with the current gridmode. Save writes the whole list to a draft
 * file, Next writes a final draft and calls activePanel2 on the interface, and Cancel runs quit
 * and disposes the interface.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The constructor needs a core whose clusters list is not empty, because initialize opens
 * clusters.get(0) without a check.
 */
public class ClusterIdentificationPanel1 extends JPanel {
  /**
   * The cluster shown and edited by every handler. It stays null until initialize picks the first
   * one, which is why the two combo box handlers return early on null.
   */
  NTocsyNoesyCluster cluster = null;
  boolean isInspection = false; // disables the Next button
  /**
   * Passed to every addClusterMark call. gridB cycles it, and Go, Prev and Next redraw marks only
   * while it is 1.
   */
  int gridmode = 1; // 1, 2, 3

  //--------------------------------------------//
  // GUI Definition
  //--------------------------------------------//
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Supplies the cluster list, the NTocsyNoesy project and parameters, the file writer and the
   * hosting interface.
   */
  private ClusterIdentificationCore core;
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton cancelB = new JButton();
  JButton nextB = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel6 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel7 = new JPanel();
  JPanel jPanel8 = new JPanel();
  JPanel jPanel9 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel jPanel10 = new JPanel();
  JButton goB = new JButton();
  JTextField noTF = new JTextField();
  JLabel jLabel3 = new JLabel();
  JPanel jPanel11 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JButton prevcluB = new JButton();
  JButton nextcluB = new JButton();
  BorderLayout borderLayout6 = new BorderLayout();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel jPanel12 = new JPanel();
  JPanel jPanel13 = new JPanel();
  BorderLayout borderLayout8 = new BorderLayout();
  JLabel jLabel4 = new JLabel();
  /**
   * The order matters: the selected index is the cluster status plus one, so these five labels
   * stand for statuses -1, 0, 1, 2 and 3.
   */
  String[] status_strings = {"corrupted", "normal", "overlapped", "suspected", "side-chain"};
  JComboBox statusCB = new JComboBox<String>(status_strings);
  BorderLayout borderLayout9 = new BorderLayout();
  JLabel overlapL = new JLabel();
  /**
   * Index i stands for i + 2 overlapped amides, so the entries cover 2 to 15.
   */
  String[] overlapno_strings = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
  JComboBox overlapCB = new JComboBox<String>(overlapno_strings);
  GridLayout gridLayout3 = new GridLayout();
  JPanel jPanel14 = new JPanel();
  JPanel jPanel15 = new JPanel();
  BorderLayout borderLayout10 = new BorderLayout();
  BorderLayout borderLayout11 = new BorderLayout();
  JLabel hppmL = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel nppmL = new JLabel();
  JLabel jLabel9 = new JLabel();
  TitledBorder titledBorder1 = new TitledBorder("TOCSY Peaks :");
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout12 = new BorderLayout();
  JPanel jPanel16 = new JPanel();
  /**
   * Rows are built in the same order as the cluster's TOCSY ID list, so a row index is also an
   * index into that list. The mouse, delete and separate handlers depend on this.
   */
  JList<String> peaklistL = new JList<String>();
  JButton separateB = new JButton();
  JButton addB = new JButton();
  JButton delB = new JButton();
  JButton saveB = new JButton();
  JButton updateB = new JButton();
  JButton gridB = new JButton();
  JPanel jPanel17 = new JPanel();
  BorderLayout borderLayout13 = new BorderLayout();
  JLabel markL = new JLabel();
  JPanel jPanel18 = new JPanel();
  JPanel jPanel19 = new JPanel();
  GridLayout gridLayout4 = new GridLayout();
  GridLayout gridLayout5 = new GridLayout();
  GridLayout gridLayout6 = new GridLayout();
  JPanel jPanel20 = new JPanel();
  JPanel jPanel21 = new JPanel();
  BorderLayout borderLayout14 = new BorderLayout();
  BorderLayout borderLayout15 = new BorderLayout();
  JPanel jPanel22 = new JPanel();
  JScrollPane jScrollPane2 = new JScrollPane();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JPanel jPanel23 = new JPanel();
  JScrollPane jScrollPane3 = new JScrollPane();
  GridLayout gridLayout7 = new GridLayout();
  GridLayout gridLayout8 = new GridLayout();
  JButton moveleftB = new JButton();
  JButton moverightB = new JButton();
  JPanel jPanel24 = new JPanel();
  JPanel jPanel25 = new JPanel();
  GridLayout gridLayout9 = new GridLayout();
  GridLayout gridLayout10 = new GridLayout();
  JButton addInterB = new JButton();
  JButton delInterB = new JButton();
  JButton addIntraB = new JButton();
  JButton delIntraB = new JButton();
  /**
   * Both NOE lists follow the same rule as the TOCSY list: row i shows the i-th ID of the matching
   * cluster list.
   */
  JList<String> intraList = new JList<String>();
  JList<String> interList = new JList<String>();
  TitledBorder titledBorder2 = new TitledBorder("Intra-NOEs :");
  TitledBorder titledBorder3 = new TitledBorder("Inter-NOEs :");
  JButton highlightinterB = new JButton();
  JButton highlightintraB = new JButton();
  JButton highlighttocsyB = new JButton();
  JButton aaB = new JButton();
  JPanel jPanel26 = new JPanel();
  BorderLayout borderLayout16 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel8 = new JLabel();

  /**
   * Construct the panel.
   */
  public ClusterIdentificationPanel1(ClusterIdentificationCore scc, boolean is_inspection) {
    core = scc;
    isInspection = is_inspection;
    // If jbInit throws, the stack trace is printed and initialize still runs on whatever layout
    // was built.
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    initialize();
  }

  /**
   * Component initialization.
   */
  private void jbInit() throws Exception {
    // Builds the fixed layout: a header, a top block with navigation, status and position, three
    // side-by-side lists (TOCSY, intra-NOE, inter-NOE) each with its own buttons, and a bottom row
    // with Save, Next and Cancel.
    gridB.setIcon(Icons.getIcon(33));
    this.setLayout(borderLayout1);
    cancelB.setText("Cancel");
    cancelB.addActionListener(new ClusterIdentificationPanel1_cancelB_actionAdapter(this));
    nextB.setText("Next >");
    nextB.addActionListener(new ClusterIdentificationPanel1_nextB_actionAdapter(this));
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel1.setLayout(borderLayout2);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
    jLabel1.setForeground(Color.darkGray);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Clusters Inspection");
    borderLayout2.setVgap(5);
    jPanel4.setLayout(borderLayout3);
    jPanel5.setLayout(borderLayout4);
    jPanel6.setLayout(gridLayout1);
    gridLayout1.setColumns(1);
    gridLayout1.setRows(3);
    gridLayout1.setVgap(5);
    jPanel7.setLayout(borderLayout5);
    goB.setText("Go");
    goB.addActionListener(new ClusterIdentificationPanel1_goB_actionAdapter(this));
    jLabel3.setText("  Cluster NO. :");
    noTF.setPreferredSize(new Dimension(50, 20));
    noTF.addActionListener(new ClusterIdentificationPanel1_noTF_actionAdapter(this));
    jPanel11.setLayout(gridLayout2);
    gridLayout2.setColumns(2);
    gridLayout2.setHgap(5);
    prevcluB.setText("<< Prev");
    prevcluB.addActionListener(new ClusterIdentificationPanel1_prevcluB_actionAdapter(this));
    nextcluB.setText("Next >>");
    nextcluB.addActionListener(new ClusterIdentificationPanel1_nextcluB_actionAdapter(this));
    jPanel10.setLayout(borderLayout6);
    borderLayout5.setHgap(5);
    jPanel9.setLayout(borderLayout7);
    jPanel13.setLayout(borderLayout8);
    jLabel4.setText("  Status : ");
    jPanel12.setLayout(borderLayout9);
    overlapL.setText("No. of Amides : ");
    borderLayout7.setHgap(10);
    overlapCB.setMinimumSize(new Dimension(30, 21));
    overlapCB.setPreferredSize(new Dimension(35, 19));
    overlapCB.setEditable(false);
    overlapCB.setMaximumRowCount(4);
    overlapCB.addActionListener(new ClusterIdentificationPanel1_overlapCB_actionAdapter(this));
    jPanel8.setLayout(gridLayout3);
    gridLayout3.setColumns(2);
    gridLayout3.setHgap(0);
    jPanel14.setLayout(borderLayout10);
    jPanel15.setLayout(borderLayout11);
    hppmL.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
    hppmL.setText("12.1234");
    jLabel7.setText("  HN ppm : ");
    nppmL.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
    nppmL.setText("123.1234");
    jLabel9.setText("N ppm : ");
    jPanel3.setBorder(titledBorder1);
    jPanel3.setLayout(borderLayout12);
    jPanel16.setLayout(gridLayout5);
    separateB.setText("Separate");
    separateB.addActionListener(new ClusterIdentificationPanel1_separateB_actionAdapter(this));
    addB.setText("Add");
    addB.addActionListener(new ClusterIdentificationPanel1_addB_actionAdapter(this));
    borderLayout6.setHgap(5);
    delB.setText("Del");
    delB.addActionListener(new ClusterIdentificationPanel1_delB_actionAdapter(this));
    statusCB.addActionListener(new ClusterIdentificationPanel1_statusCB_actionAdapter(this));
    // Save starts disabled. Each edit enables it, and only a successful save disables it again.
    saveB.setEnabled(false);
    saveB.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    saveB.setForeground(Color.red);
    saveB.setText("Save");
    saveB.addActionListener(new ClusterIdentificationPanel1_saveB_actionAdapter(this));
    updateB.setMinimumSize(new Dimension(67, 1));
    updateB.setPreferredSize(new Dimension(67, 20));
    updateB.setText("Update");
    updateB.addActionListener(new ClusterIdentificationPanel1_updateB_actionAdapter(this));
    gridB.setMaximumSize(new Dimension(20, 20));
    gridB.setMinimumSize(new Dimension(20, 20));
    gridB.setPreferredSize(new Dimension(20, 20));
    gridB.setText("");
    gridB.addActionListener(new ClusterIdentificationPanel1_gridB_actionAdapter(this));
    jPanel17.setLayout(borderLayout13);
    borderLayout13.setHgap(3);
    peaklistL.addMouseListener(new ClusterIdentificationPanel1_peaklistL_mouseAdapter(this));
    markL.setText("   ID           Hppm");
    jPanel19.setLayout(gridLayout4);
    gridLayout4.setColumns(2);
    gridLayout5.setRows(3);
    jPanel18.setLayout(gridLayout6);
    gridLayout6.setColumns(3);
    jPanel21.setLayout(borderLayout14);
    jPanel20.setLayout(borderLayout15);
    jLabel5.setText("   ID           Hppm");
    jLabel6.setText("   ID           Hppm");
    jPanel22.setLayout(gridLayout7);
    jPanel23.setLayout(gridLayout8);
    gridLayout7.setRows(3);
    gridLayout8.setRows(3);
    moveleftB.setText("<< Move");
    moveleftB.addActionListener(new ClusterIdentificationPanel1_moveleftB_actionAdapter(this));
    moverightB.setText("Move >>");
    moverightB.addActionListener(new ClusterIdentificationPanel1_moverightB_actionAdapter(this));
    jPanel24.setLayout(gridLayout9);
    gridLayout9.setColumns(2);
    jPanel25.setLayout(gridLayout10);
    gridLayout10.setColumns(2);
    addInterB.setText("Add");
    addInterB.addActionListener(new ClusterIdentificationPanel1_addInterB_actionAdapter(this));
    delInterB.setText("Del");
    delInterB.addActionListener(new ClusterIdentificationPanel1_delInterB_actionAdapter(this));
    addIntraB.setText("Add");
    addIntraB.addActionListener(new ClusterIdentificationPanel1_addIntraB_actionAdapter(this));
    delIntraB.setText("Del");
    delIntraB.addActionListener(new ClusterIdentificationPanel1_delIntraB_actionAdapter(this));
    jPanel20.setBorder(titledBorder2);
    jPanel21.setBorder(titledBorder3);
    intraList.addMouseListener(new ClusterIdentificationPanel1_intraList_mouseAdapter(this));
    interList.addMouseListener(new ClusterIdentificationPanel1_interList_mouseAdapter(this));
    highlightinterB.setText("Highlight All");
    highlightinterB.addActionListener(new ClusterIdentificationPanel1_highlightinterB_actionAdapter(this));
    highlightintraB.setText("Highlight All");
    highlightintraB.addActionListener(new ClusterIdentificationPanel1_highlightintraB_actionAdapter(this));
    highlighttocsyB.setText("Highlight All");
    highlighttocsyB.addActionListener(new ClusterIdentificationPanel1_highlighttocsyB_actionAdapter(this));
    aaB.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    aaB.setForeground(new Color(0, 0, 73));
    aaB.setPreferredSize(new Dimension(60, 23));
    aaB.setText("None");
    // This uses a mouse listener rather than an action listener, so the handler receives the click
    // coordinates it uses to place the popup menu.
    aaB.addMouseListener(new ClusterIdentificationPanel1_aaB_mouseAdapter(this));
    jPanel26.setLayout(borderLayout16);
    jLabel2.setText("   Amino Acid : ");
    jLabel8.setToolTipText("");
    jLabel8.setText("   ");
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(saveB, null);
    jPanel2.add(nextB, null);
    jPanel2.add(cancelB, null);
    jPanel4.add(jLabel1, BorderLayout.CENTER);
    jPanel1.add(jPanel4, BorderLayout.NORTH);
    jPanel1.add(jPanel5, BorderLayout.CENTER);
    jPanel6.add(jPanel7, null);
    jPanel6.add(jPanel9, null);
    jPanel6.add(jPanel8, null);
    jPanel8.add(jPanel14, null);
    jPanel8.add(jPanel15, null);
    jPanel7.add(jPanel10, BorderLayout.WEST);
    jPanel7.add(jPanel11, BorderLayout.CENTER);
    jPanel11.add(prevcluB, null);
    jPanel11.add(nextcluB, null);
    jPanel10.add(jLabel3, BorderLayout.WEST);
    jPanel10.add(noTF, BorderLayout.CENTER);
    jPanel10.add(goB, BorderLayout.EAST);
    jPanel9.add(jPanel13, BorderLayout.CENTER);
    jPanel9.add(jPanel12, BorderLayout.EAST);
    jPanel13.add(jLabel4, BorderLayout.WEST);
    jPanel13.add(statusCB, BorderLayout.CENTER);
    jPanel12.add(overlapL, BorderLayout.WEST);
    jPanel12.add(overlapCB, BorderLayout.CENTER);
    jPanel14.add(hppmL, BorderLayout.CENTER);
    jPanel15.add(nppmL, BorderLayout.CENTER);
    jPanel14.add(jLabel7, BorderLayout.WEST);
    jPanel8.add(jPanel17, null);
    jPanel15.add(jLabel9, BorderLayout.WEST);
    jPanel3.add(markL, BorderLayout.NORTH);
    jPanel3.add(jScrollPane1, BorderLayout.CENTER);
    jPanel3.add(jPanel16, BorderLayout.SOUTH);
    jScrollPane1.getViewport().add(peaklistL, null);
    jPanel16.add(highlighttocsyB, null);
    jPanel16.add(jPanel19, null);
    jPanel19.add(addB, null);
    jPanel19.add(delB, null);
    jPanel16.add(separateB, null);
    jPanel17.add(updateB, BorderLayout.CENTER);
    jPanel17.add(gridB, BorderLayout.EAST);
    jPanel18.add(jPanel3, null);
    jPanel18.add(jPanel20, null);
    jPanel18.add(jPanel21, null);
    jPanel5.add(jPanel18, BorderLayout.CENTER);
    jPanel5.add(jPanel6, BorderLayout.NORTH);
    jPanel20.add(jLabel5, BorderLayout.NORTH);
    jPanel21.add(jPanel23, BorderLayout.SOUTH);
    jPanel23.add(highlightinterB, null);
    jPanel23.add(jPanel25, null);
    jPanel25.add(addInterB, null);
    jPanel25.add(delInterB, null);
    jPanel23.add(moveleftB, null);
    jPanel20.add(jScrollPane2, BorderLayout.CENTER);
    jScrollPane2.getViewport().add(intraList, null);
    jPanel20.add(jPanel22, BorderLayout.SOUTH);
    jPanel22.add(highlightintraB, null);
    jPanel22.add(jPanel24, null);
    jPanel24.add(addIntraB, null);
    jPanel24.add(delIntraB, null);
    jPanel22.add(moverightB, null);
    jPanel21.add(jScrollPane3, BorderLayout.CENTER);
    jScrollPane3.getViewport().add(interList, null);
    jPanel21.add(jLabel6, BorderLayout.NORTH);
    jPanel12.add(jPanel26, BorderLayout.EAST);
    jPanel26.add(aaB, BorderLayout.CENTER);
    jPanel26.add(jLabel2, BorderLayout.WEST);
    jPanel26.add(jLabel8, BorderLayout.EAST);
  }

  /**
   * Replacing the core does not re-run initialize, so cluster still points into the previous
   * core's list until the user navigates.
   */
  public void setCore(ClusterIdentificationCore core) {
    this.core = core;
  }

  public ClusterIdentificationCore getCore() {
    return core;
  }

  /**
   * Must run once before any handler is used, since it is what sets cluster.
   */
  public void initialize() {
    //--------------------------------------------//
    // Initialization
    //--------------------------------------------//

    // set up spectra
    updateSpectra();

    // set status buttons
    if (isInspection) {
      nextB.setEnabled(false);
    }

    // start
    cluster = getCore().clusters.get(0);

    // These dimension-order and synchronisation calls run for all three spectrum indexes whether
    // or not the views exist. In updateSpectra the same calls are made only for views that are
    // present.
    NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 0);
    NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 1);
    NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 2);

    NTocsyNoesycore.SynchronizeSpectra(getCore().getNTocsyNoesy(), true, true, true);

    // Marks the first cluster before update fills the fields and lists.
    NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);

    update();
  }

  /**
   * Runs on every displayCluster and highlightPeaks call, so each of those re-initialises the
   * dataset and label settings of every view that exists. The HSQC dataset mode and label status
   * depend on isInspection: 0 and 0 while drafting, 1 and 3 while inspecting.
   */
  public void updateSpectra() {
    NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();

    //////////////////////////////////
    // 1st spectrum: HSQC
    //////////////////////////////////
    SpectrumView hsqc = par.getHSQC(true);
    if (hsqc != null) {
      if (isInspection == false) {
        par.initializeHSQCdataset(0);
        hsqc.getSpectrumparameters().setPeakLabelStatus(0);
      } else { // Inspection==true
        par.initializeHSQCdataset(1);
        hsqc.getSpectrumparameters().setPeakLabelStatus(3);
      }
      NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 0);
    }

    //////////////////////////////////
    // 2nd spectrum: TOCSY
    //////////////////////////////////
    SpectrumView tocsy = par.getTOCSY(true);
    if (tocsy != null) {
      par.initializeTOCSYdataset();
      // TOCSY and NOESY get the same label status and a visible depth of 1 in both modes.
      tocsy.getSpectrumparameters().setPeakLabelStatus(1);
      tocsy.getSpectrumparameters().setVisibleDepth(1);
      NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 1);
    }

    //////////////////////////////////
    // 3rd spectrum: NOESY
    //////////////////////////////////
    SpectrumView noesy = par.getNOESY(true);
    if (noesy != null) {
      par.initializeNOESYdataset();
      noesy.getSpectrumparameters().setPeakLabelStatus(1);
      noesy.getSpectrumparameters().setVisibleDepth(1);
      NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 2);
    }

    NTocsyNoesycore.SynchronizeSpectra(getCore().getNTocsyNoesy(), true, true, true);
  }

  /**
   * Removes the cluster and HSQC marks, clears the selection and highlighting in the two working
   * datasets, and refreshes the TOCSY and NOESY views. deselectAll is called on both named
   * datasets without a null check, so both datasets must exist.
   */
  public void quit() {
    NTocsyNoesycore.clearClusterMark(getCore().getNTocsyNoesy());
    NTocsyNoesycore.clearHSQCMark(core.getNTocsyNoesy());


    DataSet tocsyds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
    tocsyds.deselectAll();
    tocsyds.dehighlightAll();

    NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
    SpectrumView tocsy = par.getTOCSY(false);
    if (tocsy != null) {
      tocsy.getSpectrumcontrolpanel().markRefresh();
    }

    DataSet noesyds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
    noesyds.deselectAll();
    noesyds.dehighlightAll();
    SpectrumView noesy = par.getNOESY(false);
    if (noesy != null) {
      noesy.getSpectrumcontrolpanel().markRefresh();
    }
  }

  /**
   * The single refresh called after every edit and every navigation. It copies the cluster's
   * fields into the controls, rebuilds the three lists from the ID lists, and then re-centres the
   * spectra.
   */
  public void update() {
    NTocsyNoesyCluster clu = cluster;

    if (clu == null) {
      return;
    }

    noTF.setText(clu.getID() + "");
    // setSelectedIndex fires statusCB's action event. The handler then sees the same status and
    // returns, so merely showing a cluster does not enable Save.
    statusCB.setSelectedIndex(clu.getStatus() + 1);

    aaB.setText(clu.getAminoAcidType());

    overlapL.setEnabled(false);
    overlapCB.setEnabled(false);
    // The amide count is editable only for status 1, the overlapped label. A stored count outside
    // 2..15 leaves the combo box on whatever entry it showed before.
    if (clu.getStatus() == 1) {
      overlapL.setEnabled(true);
      overlapCB.setEnabled(true);
      if (clu.getOverlappedClustersNumber() <= 15 && clu.getOverlappedClustersNumber() >= 2) {
        overlapCB.setSelectedIndex(clu.getOverlappedClustersNumber() - 2);
      }

    }

    // Shifts are shown with four decimals; for example, 8.15 appears as 8.1500.
    hppmL.setText(String.format("%.4f", clu.getHppm()));
    nppmL.setText(String.format("%.4f", clu.getNppm()));

    // update peak list
    peaklistL.setListData(new String[0]);
    intraList.setListData(new String[0]);
    interList.setListData(new String[0]);
    // All three lists are cleared first, so an empty TOCSY list, which returns here before the NOE
    // lists are rebuilt and before displayCluster runs, shows no rows of the previous cluster.
    if (clu.getTOCSYpeakIDs().size() <= 0) {
      return;
    }

    // Each row is the peak ID, left-aligned in a 7-character column, followed by the second value
    // of the detected position with three decimals.
    String[] peaks = new String[clu.getTOCSYpeakIDs().size()];
    for (int i = 0; i < clu.getTOCSYpeakIDs().size(); i++) {
      int peakid = clu.getTOCSYpeakIDs().get(i);
      double[] ppms = NTocsyNoesycore.TOCSYPeakDetecting(getCore().getNTocsyNoesy(), peakid);
      peaks[i] = String.format(" %-7d  %7.3f", peakid, ppms[1]);
    }
    peaklistL.setListData(peaks);

    // update NOE peak lists
    if (clu.getIntraNOEpeakIDs().size() > 0) {
      String[] lines = new String[clu.getIntraNOEpeakIDs().size()];
      for (int i = 0; i < clu.getIntraNOEpeakIDs().size(); i++) {
        int peakid = clu.getIntraNOEpeakIDs().get(i);
        double[] ppms = NTocsyNoesycore.NOESYPeakDetecting(getCore().getNTocsyNoesy(), peakid);
        lines[i] = String.format(" %-7d  %7.3f", peakid, ppms[1]);
      } // for i
      intraList.setListData(lines);
    }

    if (clu.getInterNOEpeakIDs().size() > 0) {
      String[] lines = new String[clu.getInterNOEpeakIDs().size()];
      for (int i = 0; i < clu.getInterNOEpeakIDs().size(); i++) {
        int peakid = clu.getInterNOEpeakIDs().get(i);
        double[] ppms = NTocsyNoesycore.NOESYPeakDetecting(getCore().getNTocsyNoesy(), peakid);
        lines[i] = String.format(" %-7d  %7.3f", peakid, ppms[1]);
      } // for i
      interList.setListData(lines);
    }

    // This is reached only when the cluster has at least one TOCSY peak.
    displayCluster();
  }

  /**
   * Resets the views through updateSpectra, then centres them on the cluster's H and N shifts.
   * cluster is read without a null check, so a cluster must already be chosen.
   */
  public void displayCluster() {
    updateSpectra();
    NTocsyNoesyCluster clu = cluster;

    double nppm = clu.getNppm();
    double hppm = clu.getHppm();

    NTocsyNoesycore.DisplayHN(getCore().getNTocsyNoesy(), hppm, nppm, true);
  }

  /**
   * Recomputes the position from scratch over every TOCSY peak, unlike the running mean used in
   * cluster_add_peak. delB, separateB and updateB all rely on it.
   */
  public void updateClusterPosition() {
    if (cluster.getTOCSYpeakIDs().size() == 0) {
      return;
    }
    double totalhppm = 0;
    double totalnppm = 0;
    for (int i = 0; i < cluster.getTOCSYpeakIDs().size(); i++) {
      double[] ppms = NTocsyNoesycore.TOCSYPeakDetecting(getCore().getNTocsyNoesy(), cluster.getTOCSYpeakIDs().get(i));
      totalhppm = totalhppm + ppms[0];
      totalnppm = totalnppm + ppms[2];
    }
    // Plain mean, with H taken from index 0 and N from index 2 of each detected position; for
    // example, H shifts of 8.0 and 8.2 give 8.1. With no TOCSY peaks the cluster keeps its position.
    double hppm = totalhppm / cluster.getTOCSYpeakIDs().size();
    double nppm = totalnppm / cluster.getTOCSYpeakIDs().size();

    cluster.setHppm(hppm);
    cluster.setNppm(nppm);
  }


  //--------------------------------------------//
  // Bottom Buttons
  //--------------------------------------------//
  public void cancelB_actionPerformed(ActionEvent e) {
    // Cancel writes nothing, so edits not yet saved with Save are dropped from disk.
    quit();
    getCore().getInterface().dispose();
  }

  /**
   * Counts clusters with status 2 (the suspected label) and asks before going on. The message
   * lists IDs only when there are 2 to 10 of them: IDs 3, 7 and 9 give "ID=3,7,9", while more than
   * 10 give just the count.
   */
  public void nextB_actionPerformed(ActionEvent e) {
    ArrayList<Integer> suspected_ids = new ArrayList<Integer>();
    for (int i = 0; i < getCore().clusters.size(); i++) {
      if ((getCore().clusters.get(i)).getStatus() == 2) {
        suspected_ids.add((getCore().clusters.get(i)).getID());
      }
    }
    if (suspected_ids.size() > 0) {
      String info = "";
      if (suspected_ids.size() == 1) {
        info = "There is a suspected cluster ( ID=" + suspected_ids.get(0) + ") waiting for inspection. Do you want to skipp it?";
      } else if (suspected_ids.size() <= 10) {
        String ids = suspected_ids.get(0) + "";
        for (int i = 1; i < suspected_ids.size(); i++) {
          ids = ids + "," + suspected_ids.get(i);
        }
        info = "There are " + suspected_ids.size() + " suspected clusters waiting for inspection ( ID=" + ids + "). Do you want to skipp them?";
      } else {
        info = "There are " + suspected_ids.size() + " suspected clusters waiting for inspection. Do you want to skipp it?";
      }

      int answer = -1;
      answer = JOptionPane.showConfirmDialog(this, info, "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      // Only the No answer (1) keeps the user on this panel. Yes (0) or closing the dialog (-1)
      // carries on to the final draft.
      if (answer == 1) {
        return;
      }
    }

    // quit runs before the file is written, so marks and selections are already cleared even when
    // writing fails and the method returns.
    quit();
    // writing results

    NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
    try {
      // Unlike Save, this writes Cluster_Final_Draft.txt in the parameters' file path without
      // asking about overwriting, and it does not call AminoAcidTypeDetermination.
      String filename = par.getFilePath() + File.separator;
      filename += "Cluster_Final_Draft.txt";
      getCore().writeToFile(filename);
    } catch (IOException exception) {
      ZYErrorHandle.raise(exception);
      return;
    }

    // Reached only after the file was written without an IOException.
    getCore().getInterface().activePanel2();
  }


  //--------------------------------------------//
  // Go button and Next/Prev buttons
  //--------------------------------------------//
  public void noTF_actionPerformed(ActionEvent e) {
    // Pressing Enter in the number field behaves exactly like Go.
    this.goB_actionPerformed(e);
  }

  public void goB_actionPerformed(ActionEvent e) {
    String str = noTF.getText();
    int n;
    try {
      n = Integer.parseInt(str.trim());
    } catch (NumberFormatException exception) {
      return;
    }

    // The typed number is a 1-based position. Non-integer text or a number outside 1..size keeps
    // the current cluster.
    if (n < 1 || n > getCore().clusters.size()) {
      return;
    }
    cluster = getCore().clusters.get(n - 1);
    // Marks are redrawn only in grid mode 1. In modes 2 and 3 the marks stay as they were, while
    // the fields, lists and view centre still change.
    if (this.gridmode == 1) {
      NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
    }
    this.update();
  }

  /**
   * Finds the current cluster by ID and steps back one, wrapping from the first to the last; for
   * example, with 5 clusters, Prev at index 0 moves to index 4. If no cluster has the current ID,
   * cluster stays as it is. With duplicate IDs, the first match is used.
   */
  public void prevcluB_actionPerformed(ActionEvent e) {
    ArrayList<NTocsyNoesyCluster> clus = getCore().clusters;

    int n = cluster.getID();
    int i;
    for (i = 0; i < clus.size(); i++) {
      if (n == clus.get(i).getID()) {
        if (i == 0) {
          cluster = clus.get(clus.size() - 1);
        } else {
          cluster = clus.get(i - 1);
        }
        break;
      }
    }

    if (this.gridmode == 1) {
      NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
    }
    this.update();
  }

  /**
   * Mirrors Prev: it steps forward one and wraps from the last cluster back to index 0.
   */
  public void nextcluB_actionPerformed(ActionEvent e) {
    ArrayList<NTocsyNoesyCluster> clus = getCore().clusters;

    int n = cluster.getID();
    int i;
    for (i = 0; i < clus.size(); i++) {
      if (n == clus.get(i).getID()) {
        if (i == clus.size() - 1) {
          cluster = clus.get(0);
        } else {
          cluster = clus.get(i + 1);
        }
        break;
      }
    }

    if (this.gridmode == 1) {
      NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
    }
    this.update();
  }


  //--------------------------------------------//
  // Status and number of amides
  //--------------------------------------------//
  public void statusCB_actionPerformed(ActionEvent e) {
    // Guards against events that arrive before initialize has chosen a cluster.
    if (cluster == null) {
      return;
    }

    // The stored status is the selected index minus one; for example, choosing "suspected" at
    // index 3 stores 2. The equality check below makes the events that update() triggers do
    // nothing.
    int status = statusCB.getSelectedIndex() - 1;
    if (cluster.getStatus() == status) {
      return;
    }

    cluster.setStatus(status);

    if (status == 1) {
      overlapL.setEnabled(true);
      overlapCB.setEnabled(true);
    } else {
      overlapL.setEnabled(false);
      overlapCB.setEnabled(false);
    }

    // Unlike navigation, a status change redraws marks whatever the grid mode.
    NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);

    saveB.setEnabled(true);
  }

  /**
   * Stores the selected index plus two, so index 0 stores 2 amides. The equality check keeps
   * update()'s programmatic selection from enabling Save.
   */
  public void overlapCB_actionPerformed(ActionEvent e) {
    if (cluster == null) {
      return;
    }

    int overlap = overlapCB.getSelectedIndex() + 2;
    if (cluster.getOverlappedClustersNumber() == overlap) {
      return;
    }
    cluster.setOverlappedClustersNumber(overlap);

    saveB.setEnabled(true);
  }


  //--------------------------------------------//
  // TOCSY Peak List
  //--------------------------------------------//
  public void addB_actionPerformed(ActionEvent e) {
    // The dialog reports one of three outcomes in result[1]: Cancel; OK, with a peak ID typed into
    // result[0]; or Create, which builds a new TOCSY peak from the single selected NOESY peak near
    // the cluster. result is read right after setVisible, so this relies on setVisible blocking
    // until the dialog has filled it.
    String[] result = new String[2];
    AddPeakDialog dialog = new AddPeakDialog(getCore().getInterface(),
        result,
        true);
    dialog.setVisible(true);
    String in = result[1];

    if (in.equals("Cancel")) {
      return;
    }

    if (in.equals("OK")) {
      int n = -999;
      try {
        n = Integer.parseInt(result[0].trim());
      } catch (Exception exception) {
        return;
      }

      // Negative IDs are ignored here. An ID that TOCSYPeakDetecting cannot place is dropped later
      // in cluster_add_peak.
      if (n < 0) {
        return;
      }

      cluster_add_peak(n);
    } else if (in.equals("Create")) {
      NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
      // This method treats spectrum index 2 as NOESY and index 1 as TOCSY. In getOrgFid and
      // getResolution, the second argument 0, 1 or 2 is used for the H, C and N axes.
      if (par.getSpectrumID(2) < 0) {
        JOptionPane.showMessageDialog(null, "NOESY spectrum no found.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      int tocsy_Hfid = par.getOrgFid(1, 0);
      int tocsy_Cfid = par.getOrgFid(1, 1);
      int tocsy_Nfid = par.getOrgFid(1, 2);
      int noesy_Hfid = par.getOrgFid(2, 0);
      int noesy_Cfid = par.getOrgFid(2, 1);
      int noesy_Nfid = par.getOrgFid(2, 2);
      double tocsy_Hres = par.getResolution(1, 0);
      double tocsy_Nres = par.getResolution(1, 2);
      double noesy_Hres = par.getResolution(2, 0);
      double noesy_Nres = par.getResolution(2, 2);
      // The match window is twice the summed resolutions of both spectra; for example, H
      // resolutions of 0.01 and 0.02 ppm give htol = 0.06 ppm.
      double htol = (tocsy_Hres + noesy_Hres) * 2;
      double ntol = (tocsy_Nres + noesy_Nres) * 2;

      ArrayList<Peak> noesy_peaklist = new ArrayList<Peak>();
      DataSet ds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
      if (ds == null) {
        JOptionPane.showMessageDialog(null, "NOESY Dataset no found.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      noesy_peaklist = ds.getPeakList();

      double cppm = -999.999;
      double hppm = cluster.getHppm();
      double nppm = cluster.getNppm();

      // fold the N shift into the NOESY spectral window
      double noesy_nlow = par.getLowlimit(2, 2);
      double noesy_nup = par.getUplimit(2, 2);
      // Folding subtracts or adds the NOESY N width until the value lies within [low, up]; for
      // example, with low 100 and up 135, a shift of 140 becomes 105. Only the folded value is
      // used for matching; the new TOCSY peak below keeps the cluster's unfolded N shift.
      if (cluster.getNppm() > noesy_nup) {
        do {
          nppm = nppm - (noesy_nup - noesy_nlow);
        } while (nppm > noesy_nup) ;
      } else if (cluster.getNppm() < noesy_nlow) {
        do {
          nppm = nppm + (noesy_nup - noesy_nlow);
        } while (nppm < noesy_nlow) ;
      }

      // Candidates are peaks with status 0 or more that the user has selected in the NOESY view.
      // Exactly one of them must fall within both tolerances, and its C shift is taken.
      for (int i = 0; i < noesy_peaklist.size(); i++) {
        Peak p = noesy_peaklist.get(i);
        if (p.getStatus() < 0) {
          continue;
        }
        if (p.isSelected() == false) {
          continue;
        }

        double ph = p.getChemicalShift(noesy_Hfid);
        double pn = p.getChemicalShift(noesy_Nfid);
        double hdis = StrictMath.abs(ph - hppm);
        double ndis = StrictMath.abs(pn - nppm);

        if ((hdis <= htol) && (ndis <= ntol)) {
          // cppm starts at -999.999, so any value above -999.0 means a match was already found on
          // an earlier pass.
          if (cppm > -999.0) {
            JOptionPane.showMessageDialog(null, "More than one NOESY peaks have been selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }

          cppm = p.getChemicalShift(noesy_Cfid);
        }
      }

      if (cppm < -999) {
        JOptionPane.showMessageDialog(null, "No suitable NOESY peak has been selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }

      // tocsy
      SpectrumView tocsy = par.getTOCSY(true);
      // The new TOCSY peak sits at the cluster's H and N, takes the carbon from the matched NOESY
      // peak, and has height 1. The ID read from p after addPeak is the one added to the cluster.
      Peak p = new Peak();
      p.setDimensionCount(tocsy.getSpectrumparameters().getSpectrum().getDimensionCount());
      p.setPosition(tocsy_Hfid, cluster.getHppm());
      p.setPosition(tocsy_Nfid, cluster.getNppm());
      p.setPosition(tocsy_Cfid, cppm);
      p.setDataHeight(1);
      getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY").addPeak(p);

      tocsy.getSpectrumcontrolpanel().markRefresh();

      cluster_add_peak(p.getID());
    }
  }

  /**
   * Follows the same dialog flow as addB, with the spectra swapped for Create: the C shift comes
   * from the single selected TOCSY peak near the cluster, and the new peak goes into the NOESY
   * dataset. is_intra_NOE_peak chooses which of the cluster's two NOE lists receives the ID.
   */
  public void addNOESYpeak(boolean is_intra_NOE_peak) {
    String[] result = new String[2];
    AddPeakDialog dialog = new AddPeakDialog(getCore().getInterface(),
        result,
        false);
    dialog.setVisible(true);

    String in = result[1];
    if (in.equals("Cancel")) {
      return;
    }

    if (in.equals("OK")) {
      int n = -999;
      try {
        n = Integer.parseInt(result[0].trim());
      } catch (Exception exception) {
        return;
      }

      if (n < 0) {
        return;
      }

      cluster_add_NOESYpeak(n, is_intra_NOE_peak);
    } else if (in.equals("Create")) {
      NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
      if (par.getSpectrumID(1) < 0) {
        JOptionPane.showMessageDialog(null, "TOCSY spectrum no found.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      int tocsy_Hfid = par.getOrgFid(1, 0);
      int tocsy_Cfid = par.getOrgFid(1, 1);
      int tocsy_Nfid = par.getOrgFid(1, 2);
      int noesy_Hfid = par.getOrgFid(2, 0);
      int noesy_Cfid = par.getOrgFid(2, 1);
      int noesy_Nfid = par.getOrgFid(2, 2);

      double tocsy_Hres = par.getResolution(1, 0);
      double tocsy_Nres = par.getResolution(1, 2);
      double noesy_Hres = par.getResolution(2, 0);
      double noesy_Nres = par.getResolution(2, 2);
      double htol = (tocsy_Hres + noesy_Hres) * 2;
      double ntol = (tocsy_Nres + noesy_Nres) * 2;

      ArrayList<Peak> tocsy_peaklist = new ArrayList<Peak>();
      DataSet ds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
      if (ds == null) {
        JOptionPane.showMessageDialog(null, "TOCSY Dataset no found.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      tocsy_peaklist = ds.getPeakList();

      double cppm = -999.999;
      double hppm = cluster.getHppm();
      double nppm = cluster.getNppm();

      // Here the match compares the cluster's unfolded N shift with TOCSY peaks. Folding happens
      // afterwards and applies only to the new NOESY peak's position.
      for (int i = 0; i < tocsy_peaklist.size(); i++) {
        Peak p = tocsy_peaklist.get(i);
        if (p.getStatus() < 0) {
          continue;
        }
        if (p.isSelected() == false) {
          continue;
        }

        double ph = p.getChemicalShift(tocsy_Hfid);
        double pn = p.getChemicalShift(tocsy_Nfid);
        double hdis = StrictMath.abs(ph - hppm);
        double ndis = StrictMath.abs(pn - nppm);

        if ((hdis <= htol) && (ndis <= ntol)) {
          if (cppm > -999.0) {
            JOptionPane.showMessageDialog(null, "More than one TOCSY peaks have been selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }

          cppm = p.getChemicalShift(tocsy_Cfid);
        }
      }

      if (cppm < -999) {
        JOptionPane.showMessageDialog(null, "No suitable TOCSY peak has been selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }

      // fold the N shift into the NOESY spectral window
      double noesy_nlow = par.getLowlimit(2, 2);
      double noesy_nup = par.getUplimit(2, 2);
      if (cluster.getNppm() > noesy_nup) {
        do {
          nppm = nppm - (noesy_nup - noesy_nlow);
        } while (nppm > noesy_nup) ;
      } else if (cluster.getNppm() < noesy_nlow) {
        do {
          nppm = nppm + (noesy_nup - noesy_nlow);
        } while (nppm < noesy_nlow) ;
      }

      // NOESY
      SpectrumView noesy = par.getNOESY(true);
      Peak p = new Peak();
      p.setDimensionCount(noesy.getSpectrumparameters().getSpectrum().getDimensionCount());
      // The new NOESY peak takes the cluster's H shift, the folded N shift and the carbon from the
      // matched TOCSY peak.
      p.setPosition(noesy_Hfid, hppm);
      p.setPosition(noesy_Nfid, nppm);
      p.setPosition(noesy_Cfid, cppm);
      p.setDataHeight(1);
      getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY").addPeak(p);

      noesy.getSpectrumcontrolpanel().markRefresh();

      cluster_add_NOESYpeak(p.getID(), is_intra_NOE_peak);
    }
  }

  public void addIntraB_actionPerformed(ActionEvent actionEvent) {
    addNOESYpeak(true);
  }

  public void addInterB_actionPerformed(ActionEvent actionEvent) {
    addNOESYpeak(false);
  }

  /**
   * If TOCSYPeakDetecting returns a first value below -990.0, the method returns without touching
   * the cluster. No duplicate check is made before the ID is appended.
   */
  public void cluster_add_peak(int peakid) {
    int n = peakid;

    double[] ppms = NTocsyNoesycore.TOCSYPeakDetecting(getCore().getNTocsyNoesy(), n);
    if (ppms[0] < -990.0) {
      return;
    }

    cluster.getTOCSYpeakIDs().add(n);

    // running mean over all TOCSY peaks, the new one included
    int size = cluster.getTOCSYpeakIDs().size();
    // For example, a cluster at H 8.00 with one peak, plus a new peak at 8.30, gives size 2 and
    // 8.00 * 1 / 2 + 8.30 / 2 = 8.15. This equals the true mean only if the stored position
    // already was the mean; Update recomputes it in full.
    double hppm = cluster.getHppm() * (size - 1) / size + ppms[0] / size;
    double nppm = cluster.getNppm() * (size - 1) / size + ppms[2] / size;

    cluster.setHppm(hppm);
    cluster.setNppm(nppm);

    NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
    update();

    this.saveB.setEnabled(true);
  }

  /**
   * Unlike cluster_add_peak, this leaves the cluster position and the marks unchanged. The ID is
   * stored through addIntraNOEPeak or addInterNOEPeak.
   */
  public void cluster_add_NOESYpeak(int peakid, boolean is_intra_NOE_peak) {
    int n = peakid;

    double[] ppms = NTocsyNoesycore.NOESYPeakDetecting(getCore().getNTocsyNoesy(), n);
    if (ppms[0] < -990.0) {
      return;
    }

    if (is_intra_NOE_peak) {
      cluster.addIntraNOEPeak(n);
    } else {
      cluster.addInterNOEPeak(n);
    }

    update();

    this.saveB.setEnabled(true);
  }

  /**
   * getSelectedIndices returns ascending indices, so removing from the last one first keeps the
   * earlier indices pointing at the right rows. The int argument selects List.remove(int index),
   * not removal by value.
   */
  public void delB_actionPerformed(ActionEvent e) {
    int[] delpeaks = peaklistL.getSelectedIndices();

    if (delpeaks.length == 0) {
      return;
    }

    for (int i = delpeaks.length - 1; i >= 0; i--) {
      cluster.getTOCSYpeakIDs().remove(delpeaks[i]); // delete the i-th selected TOCSY peak from the cluster
    }

    updateClusterPosition();
    NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
    update();
    this.saveB.setEnabled(true);
  }

  /**
   * Uses the same descending removal as delB. NOE peaks do not enter the position, so there is no
   * recompute and no mark redraw.
   */
  public void delIntraB_actionPerformed(ActionEvent actionEvent) {
    int[] delpeaks = intraList.getSelectedIndices();

    if (delpeaks.length == 0) {
      return;
    }

    for (int i = delpeaks.length - 1; i >= 0; i--) {
      cluster.getIntraNOEpeakIDs().remove(delpeaks[i]); // delete the i-th selected intra-NOE peak from the cluster
    }

    update();
    this.saveB.setEnabled(true);
  }

  /**
   * Same as the intra-NOE delete, applied to the inter-NOE list.
   */
  public void delInterB_actionPerformed(ActionEvent actionEvent) {
    int[] delpeaks = interList.getSelectedIndices();

    if (delpeaks.length == 0) {
      return;
    }

    for (int i = delpeaks.length - 1; i >= 0; i--) {
      cluster.getInterNOEpeakIDs().remove(delpeaks[i]); // delete the i-th selected inter-NOE peak from the cluster
    }

    update();
    this.saveB.setEnabled(true);
  }

  /**
   * Moves the selected TOCSY peaks into a new cluster appended to the core's list, then switches
   * the panel to it. The new ID list holds the peaks in reverse selection order, because they are
   * collected while removing from the end.
   */
  public void separateB_actionPerformed(ActionEvent e) {
    int[] delpeaks = peaklistL.getSelectedIndices();

    if (delpeaks.length == 0) {
      return;
    }

    ArrayList<Integer> ids = new ArrayList<Integer>();
    for (int i = delpeaks.length - 1; i >= 0; i--) {
      ids.add(cluster.getTOCSYpeakIDs().get(delpeaks[i]));
      cluster.getTOCSYpeakIDs().remove(delpeaks[i]); // delete the i-th selected TOCSY peak from the cluster
    }
    // The old cluster is re-averaged over its remaining peaks. If every peak was separated out,
    // it keeps its previous position.
    updateClusterPosition();

    // new cluster
    NTocsyNoesyCluster clu = new NTocsyNoesyCluster();
    // Status 2 (suspected) makes the new cluster show up in Next's check. Its ID is the list size
    // + 1 taken before the add, so 40 clusters give ID 41.
    clu.setStatus(2);
    clu.setID(getCore().clusters.size() + 1);
    clu.setTOCSYpeakIDs(ids);
    getCore().clusters.add(clu);

    // cluster is switched before the second updateClusterPosition call so that the new cluster
    // gets the mean of the moved peaks.
    cluster = clu;
    updateClusterPosition();

    NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
    update();
    this.saveB.setEnabled(true);
  }

  /**
   * All selected IDs are copied to the inter list first, while the indices are still valid, and
   * only then removed from the intra list from the last index down. Moving left below mirrors
   * this.
   */
  public void moverightB_actionPerformed(ActionEvent actionEvent) {
    int[] selpeaks = intraList.getSelectedIndices();

    if (selpeaks.length == 0) {
      return;
    }

    for (int i = 0; i < selpeaks.length; i++) {
      cluster.addInterNOEPeak(cluster.getIntraNOEpeakIDs().get(selpeaks[i]));
    }

    for (int i = selpeaks.length - 1; i >= 0; i--) {
      cluster.getIntraNOEpeakIDs().remove(selpeaks[i]);
    }

    update();
    this.saveB.setEnabled(true);
  }

  public void moveleftB_actionPerformed(ActionEvent actionEvent) {
    int[] selpeaks = interList.getSelectedIndices();

    if (selpeaks.length == 0) {
      return;
    }

    for (int i = 0; i < selpeaks.length; i++) {
      cluster.addIntraNOEPeak(cluster.getInterNOEpeakIDs().get(selpeaks[i]));
    }

    for (int i = selpeaks.length - 1; i >= 0; i--) {
      cluster.getInterNOEpeakIDs().remove(selpeaks[i]);
    }

    update();
    this.saveB.setEnabled(true);
  }

  //--------------------------------------------//
  // Buttons
  //--------------------------------------------//
  public void saveB_actionPerformed(ActionEvent e) {
    // While drafting (isInspection false), it writes Cluster_Initial_Draft.txt without asking.
    // While inspecting, it writes ClusterList.txt and asks first if that file already exists.
    String filename = getCore().getNTocsyNoesy().getParameters().getFilePath() + File.separator;
    if (isInspection == false) {
      filename += "Cluster_Initial_Draft.txt";
    } else {
      filename += "ClusterList.txt";

      File f = new File(filename);
      if (f.exists()) {
        int answer = -1;
        String info = "File:" + filename + " detected. Do you want to overwrite it?";
        answer = JOptionPane.showConfirmDialog(this, info, "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only Yes (0) overwrites.
        if (answer != 0) {
          return;
        }
      }
    }

    try {
      String title = getCore().getInterface().getTitle();

      // The title counts from 0, so the first of 40 clusters shows "Writing Results 0/40". The
      // original title is restored before the file is written.
      for (int i = 0; i < getCore().clusters.size(); i++) {
        getCore().getInterface().setTitle("Writing Results " + i + "/" + getCore().clusters.size());

        // determine the amino acid type unless a score of 100 is already set
        NTocsyNoesyCluster clu = getCore().clusters.get(i);
        // An empty score array leaves re true, so determination runs for that cluster.
        int[] scores = clu.getAminoAcidScores();
        boolean re = true;
        for (int j = 0; j < scores.length; j++) {
          if (scores[j] == 100) {
            re = false;
            break;
          }
        }
        if (re) {
          NTocsyNoesycore.AminoAcidTypeDetermination(getCore().getNTocsyNoesy(), clu);
        }

      } // for i

      getCore().getInterface().setTitle(title);

      getCore().writeToFile(filename);
    } catch (IOException exception) {
      ZYErrorHandle.raise(exception);
      return;
    }

    // Reached only when writeToFile succeeds. After an IOException, Save stays enabled.
    this.saveB.setEnabled(false);
  }

  /**
   * Recomputes the position as the plain mean over all TOCSY peaks, replacing any running mean
   * left by cluster_add_peak. It then redraws marks in every grid mode and refreshes the panel.
   */
  public void updateB_actionPerformed(ActionEvent e) {
    updateClusterPosition();

    NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
    update();

    this.saveB.setEnabled(true);
  }

  public void gridB_actionPerformed(ActionEvent e) {
    // cycle through grid modes 1..3
    gridmode++;
    if (gridmode >= 4) {
      gridmode = 1;
    }

    // Marks for the current cluster are redrawn at once in the new mode.
    NTocsyNoesycore.addClusterMark(getCore().getNTocsyNoesy(), getCore().clusters, cluster.getID(), gridmode);
  }

  //--------------------------------------------//
  // highlight all peaks in the list
  //--------------------------------------------//
  public void highlightPeaks(boolean isTOCSY, boolean select, int[] ids) // true: select & highlight; false: highlight
  {
    // With select true, the dataset's selection is replaced by these peaks, which are also
    // highlighted. With select false, only the highlighting is replaced and the selection stays.
    // After updateSpectra, the view's dataset must be the one named for that spectrum, or nothing
    // changes.
    updateSpectra();

    NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();

    SpectrumView sv = null;
    if (isTOCSY) {
      sv = par.getTOCSY(true);
    } else {
      sv = par.getNOESY(true);
    }
    if (sv == null) {
      return;
    }

    DataSet ds = sv.getSpectrumparameters().getDataset();
    if (ds == null) {
      return;
    }
    if (isTOCSY) {
      if (ds.getName().equals("NTocsyNoesy_TOCSY") == false) {
        return;
      }
    } else {
      if (ds.getName().equals("NTocsyNoesy_NOESY") == false) {
        return;
      }
    }

    if (select) {
      ds.deselectAll();
    }
    ds.dehighlightAll();

    // An empty ID array still clears highlights (and the selection, when select is true) and
    // refreshes the view.
    if (ids.length == 0) {
      sv.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
      return;
    }

    for (int i = 0; i < ids.length; i++) {
      int id = ids[i];
      Peak p = ds.getPeak(id);
      // IDs not found in the dataset are skipped without a message.
      if (p == null) {
        continue;
      }

      p.setHighlighted(true);
      if (select) {
        p.setSelected(true);
      }
    } // for (int i

    sv.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
  }

  /**
   * Row indices map to TOCSY IDs because update() builds the rows in ID-list order. Clicking
   * selects those peaks in the TOCSY view, and those selected peaks are what Create in
   * addNOESYpeak looks for.
   */
  public void peaklistL_mouseReleased(MouseEvent e) {
    int[] selpeaks = peaklistL.getSelectedIndices();

    if (selpeaks.length == 0) {
      return;
    }

    int[] ids = new int[selpeaks.length];
    for (int i = 0; i < selpeaks.length; i++) {
      ids[i] = cluster.getTOCSYpeakIDs().get(selpeaks[i]);
    }

    highlightPeaks(true, true, ids);
  }

  /**
   * Selects the clicked NOE peaks in the NOESY view. Those selected peaks are the candidates that
   * Create in addB matches against.
   */
  public void intraList_mouseReleased(MouseEvent mouseEvent) {
    int[] selpeaks = intraList.getSelectedIndices();

    if (selpeaks.length == 0) {
      return;
    }

    int[] ids = new int[selpeaks.length];
    for (int i = 0; i < selpeaks.length; i++) {
      ids[i] = cluster.getIntraNOEpeakIDs().get(selpeaks[i]);
    }

    highlightPeaks(false, true, ids);
  }


  /**
   * Works like the intra list; both NOE lists select within the same NOESY dataset.
   */
  public void interList_mouseReleased(MouseEvent mouseEvent) {
    int[] selpeaks = interList.getSelectedIndices();

    if (selpeaks.length == 0) {
      return;
    }

    int[] ids = new int[selpeaks.length];
    for (int i = 0; i < selpeaks.length; i++) {
      ids[i] = cluster.getInterNOEpeakIDs().get(selpeaks[i]);
    }

    highlightPeaks(false, true, ids);
  }

  /**
   * Highlight All passes select false, so the peaks are highlighted without changing which peaks
   * are selected for Create.
   */
  public void highlighttocsyB_actionPerformed(ActionEvent actionEvent) {
    int n = cluster.getTOCSYpeakIDs().size();
    if (n == 0) {
      return;
    }

    int[] ids = new int[n];
    for (int i = 0; i < n; i++) {
      ids[i] = cluster.getTOCSYpeakIDs().get(i);
    }

    highlightPeaks(true, false, ids);
  }

  /**
   * Highlights every intra-NOE peak of the cluster in the NOESY view and leaves the selection as
   * it is.
   */
  public void highlightintraB_actionPerformed(ActionEvent actionEvent) {
    int n = cluster.getIntraNOEpeakIDs().size();
    if (n == 0) {
      return;
    }

    int[] ids = new int[n];
    for (int i = 0; i < n; i++) {
      ids[i] = cluster.getIntraNOEpeakIDs().get(i);
    }

    highlightPeaks(false, false, ids);
  }

  /**
   * Highlights every inter-NOE peak of the cluster in the NOESY view and leaves the selection as
   * it is.
   */
  public void highlightinterB_actionPerformed(ActionEvent actionEvent) {
    int n = cluster.getInterNOEpeakIDs().size();
    if (n == 0) {
      return;
    }

    int[] ids = new int[n];
    for (int i = 0; i < n; i++) {
      ids[i] = cluster.getInterNOEpeakIDs().get(i);
    }

    highlightPeaks(false, false, ids);
  }

  /**
   * Runs amino acid type determination for the current cluster on every click, before the popup
   * opens. Save is enabled right after the popup is shown.
   */
  public void aaB_mouseClicked(MouseEvent e) {
    NTocsyNoesycore.AminoAcidTypeDetermination(getCore().getNTocsyNoesy(), cluster);

    AminoAcidPopupMenu aapm = new AminoAcidPopupMenu();
    aapm.show(aaB, e.getX(), e.getY(), cluster);

    saveB.setEnabled(true);
  }

}
