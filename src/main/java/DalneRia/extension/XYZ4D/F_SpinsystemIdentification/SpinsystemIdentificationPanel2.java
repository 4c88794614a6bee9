/*
 * Swing wizard page for inspecting spin systems one at a time. It shows the current spin system's
 * ID, status, HNCA peak, cluster, amino acid and NOE member peaks, and moves the HSQC, HNCA,
 * HNCOCA and 4D NOE views to the cluster's H and N shifts. Navigation handlers pick a spin system
 * from the core's SpinSystems map, updateCluster() resolves its cluster, and update() refreshes
 * the controls and calls displaySpinsystem(). Number keys pressed over the NOE view or the peak
 * list draw colored grids in up to eight CCH slice views, tracked in cch_slices and tagged in the
 * datasets by grid status. Edits change the shared spin system objects and enable Save, and quit()
 * must run before the page is left so marks, grids, listeners and duplicated slice windows are
 * removed.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.MarkItem;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.AminoAcidPopupMenu;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;
import DalneRia.spectrumInterface.viewpanel.MarkRegion;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYMultiColumnList;
import com.ralvolin.utli.ZYutli;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Holds per-page state that is shared by the handlers below; mode is fixed by the constructor,
 * while spinsystem, cluster and noe_list change on every navigation.
 */
public class SpinsystemIdentificationPanel2
    extends JPanel {
  /**
   * Spin system being shown; each navigation handler replaces it before calling updateCluster()
   * and update().
   */
  XYZ4DSpinSystem spinsystem = null;
  /**
   * Cluster matched to spinsystem by updateCluster(); its H and N shifts are used to locate
   * spectra and to pin the NOE grids.
   */
  XYZ4DCluster cluster = null;
  /**
   * Peak IDs in the order of the list rows, rebuilt by update(), so a selected row index maps
   * directly to an NOE peak ID.
   */
  ArrayList<Integer> noe_list = null;
  /**
   * Either 0 or 1: mode 1 disables Next in initialize() and makes Save call finish(false) instead
   * of outputResults(true).
   */
  int mode = 0;
  /**
   * Mark style passed to XYZ4Dcore.addClusterMark. gridB cycles it through 1, 2 and 3, and
   * navigation redraws the mark only while it is 1.
   */
  int gridmode = 1;
  /**
   * Number of CCH slices requested, one-based, kept equal to cchCB's index plus one.
   */
  int cchslice = 1;
  /**
   * Slot 0 holds the CCH view from the parameters and slots 1 to 7 hold duplicates made in
   * cchCB_actionPerformed; an entry is null when no view is open there.
   */
  SpectrumView[] cch_slices = new SpectrumView[8];
  /**
   * Mark color per slot, filled in initialize(); the same index picks the slice view, its grids
   * and the number key.
   */
  Color[] colors = new Color[8];
  /**
   * One shared listener instance, so updateSpectra() and quit() can remove exactly the object that
   * was added to the NOE view.
   */
  KeyAdapter noe_keylistener = new NOEspectrumKeyAdapter(this);

  BorderLayout borderLayout1 = new BorderLayout();
  private SpinsystemIdentificationCore core;
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton cancelB = new JButton();
  JButton nextB = new JButton();
  JButton backB = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel10 = new JPanel();
  JButton goB = new JButton();
  JTextField noTF = new JTextField();
  JLabel jLabel3 = new JLabel();
  JPanel jPanel11 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JButton prevcluB = new JButton();
  JButton nextcluB = new JButton();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel jPanel12 = new JPanel();
  JPanel jPanel13 = new JPanel();
  BorderLayout borderLayout8 = new BorderLayout();
  JLabel jLabel4 = new JLabel();
  /**
   * Order matters: the combo index is status plus one, so status -1, 0 and 1 map to these three
   * entries in turn.
   */
  String[] status_strings = {
      "corrupted", "suspected", "confirmed"};
  JComboBox statusCB = new JComboBox<Object> (status_strings);
  BorderLayout borderLayout9 = new BorderLayout();
  String[] overlapno_strings = {
      "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
  JPanel jPanel14 = new JPanel();
  JPanel jPanel15 = new JPanel();
  BorderLayout borderLayout10 = new BorderLayout();
  JLabel hncaL = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel clusterL = new JLabel();
  JLabel jLabel9 = new JLabel();
  TitledBorder titledBorder1 = new TitledBorder(" NOE Peak List : ");
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout12 = new BorderLayout();
  JPanel jPanel16 = new JPanel();
  ZYMultiColumnList peaklistL = new ZYMultiColumnList();
  JButton editB = new JButton();
  JButton addB = new JButton();
  JButton delB = new JButton();
  JButton saveB = new JButton();
  JButton newB = new JButton();
  JButton gridB = new JButton();
  JPanel jPanel17 = new JPanel();
  BorderLayout borderLayout13 = new BorderLayout();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JPanel jPanel18 = new JPanel();
  JLabel jLabel8 = new JLabel();
  /**
   * Entry i stands for i+1 open slices; cchCB_actionPerformed opens or closes slots 1 to 7 to
   * match.
   */
  String[] cch_strings = {
      "1", "2", "3", "4", "5", "6", "7", "8"};
  JComboBox cchCB = new JComboBox<Object> (cch_strings);
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout7 = new BorderLayout();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout11 = new BorderLayout();
  JPanel jPanel8 = new JPanel();
  BorderLayout borderLayout14 = new BorderLayout();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JButton aaB = new JButton();
  JButton delssB = new JButton();
  GridLayout gridLayout1 = new GridLayout();
  JButton highlightB = new JButton();

  /**
   * Builds the widgets, then initialize() loads the spectra and shows the lowest-numbered spin
   * system. An exception from jbInit is only printed, so initialize() still runs.
   */
  public SpinsystemIdentificationPanel2(SpinsystemIdentificationCore sic,
                                        int mode) {
    this.core = sic;
    this.mode = mode;
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    initialize();
  }

  /**
   * Creates and lays out the widgets and wires each control to its forwarding adapter class at the
   * end of the document; it reads no spin system data.
   */
  private void jbInit() throws Exception {
    gridB.setIcon(Icons.getIcon(33));
    this.setLayout(borderLayout1);
    cancelB.setText("Cancel");
    cancelB.addActionListener(new
                              SpinsystemIdentificationPanel2_cancelB_actionAdapter(this));
    nextB.setText("Next >");
    nextB.addActionListener(new
                            SpinsystemIdentificationPanel2_nextB_actionAdapter(this));
    backB.setText("< Back");
    backB.addActionListener(new
                            SpinsystemIdentificationPanel2_backB_actionAdapter(this));
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel1.setLayout(borderLayout2);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
    jLabel1.setForeground(Color.darkGray);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("SpinSystems Inspection");
    borderLayout2.setVgap(5);
    jPanel4.setLayout(borderLayout3);
    jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
    jLabel2.setForeground(new Color(255, 150, 0));
    jLabel2.setText("P. 2/3   ");
    jPanel5.setLayout(borderLayout4);
    jPanel6.setLayout(verticalFlowLayout2);
    goB.setText("Go");
    goB.addActionListener(new SpinsystemIdentificationPanel2_goB_actionAdapter(this));
    jLabel3.setText("  SpinSystem NO. :");
    noTF.setPreferredSize(new Dimension(30, 20));
    noTF.addActionListener(new
                           SpinsystemIdentificationPanel2_noTF_actionAdapter(this));
    jPanel11.setLayout(gridLayout2);
    gridLayout2.setColumns(2);
    gridLayout2.setHgap(5);
    gridLayout2.setVgap(5);
    prevcluB.setText("<< Prev");
    prevcluB.addActionListener(new
                               SpinsystemIdentificationPanel2_prevssB_actionAdapter(this));
    nextcluB.setText("Next >>");
    nextcluB.addActionListener(new
                               SpinsystemIdentificationPanel2_nextssB_actionAdapter(this));
    jPanel10.setLayout(borderLayout6);
    jPanel13.setLayout(borderLayout8);
    jLabel4.setText("  Status : ");
    jPanel12.setLayout(borderLayout9);
    jPanel14.setLayout(borderLayout10);
    jPanel15.setLayout(borderLayout7);
    hncaL.setFont(new java.awt.Font("Arial", 1, 12));
    hncaL.setText("56");
    jLabel7.setText("  HNCA Peak : ");
    clusterL.setFont(new java.awt.Font("Arial", 1, 12));
    clusterL.setText("567");
    jLabel9.setText("  Cluster ID   : ");
    jPanel3.setBorder(titledBorder1);
    jPanel3.setLayout(borderLayout12);
    jPanel16.setLayout(gridLayout1);
    editB.setText("Edit ...");
    editB.addActionListener(new
                            SpinsystemIdentificationPanel2_editB_actionAdapter(this));
    addB.setText("Add ...");
    addB.addActionListener(new
                           SpinsystemIdentificationPanel2_addB_actionAdapter(this));
    borderLayout6.setHgap(5);
    borderLayout6.setVgap(5);
    delB.setText("Delete");
    delB.addActionListener(new SpinsystemIdentificationPanel2_delB_actionAdapter(this));
    statusCB.addActionListener(new
                               SpinsystemIdentificationPanel2_statusCB_actionAdapter(this));
    saveB.setEnabled(false);
    saveB.setFont(new java.awt.Font("Arial", 1, 11));
    saveB.setForeground(Color.red);
    saveB.setText("Save");
    saveB.addActionListener(new SpinsystemIdentificationPanel2_saveB_actionAdapter(this));
    newB.setText("Create New SpinSystem ...");
    newB.addActionListener(new
                           SpinsystemIdentificationPanel2_newB_actionAdapter(this));
    gridB.setMaximumSize(new Dimension(20, 20));
    gridB.setMinimumSize(new Dimension(20, 20));
    gridB.setPreferredSize(new Dimension(20, 20));
    gridB.setText("");
    gridB.addActionListener(new
                            SpinsystemIdentificationPanel2_gridB_actionAdapter(this));
    jPanel17.setLayout(borderLayout13);
    borderLayout13.setHgap(5);
    borderLayout13.setVgap(5);
    jLabel5.setText("  Amino Acid  :");
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setText("CAnoe");
    jLabel8.setText("  CCH Slices : ");
    cchCB.setPreferredSize(new Dimension(40, 22));
    cchCB.addActionListener(new SpinsystemIdentificationPanel2_cchCB_actionAdapter(this));
    jPanel14.setPreferredSize(new Dimension(100, 15));
    jPanel15.setPreferredSize(new Dimension(130, 30));
    jPanel18.setLayout(borderLayout5);
    borderLayout10.setHgap(5);
    borderLayout10.setVgap(5);
    borderLayout8.setHgap(5);
    borderLayout8.setVgap(5);
    borderLayout9.setHgap(5);
    borderLayout9.setVgap(3);
    borderLayout7.setHgap(5);
    borderLayout7.setVgap(5);
    jPanel7.setLayout(borderLayout11);
    borderLayout11.setHgap(5);
    borderLayout11.setVgap(5);
    jPanel18.setBorder(null);
    // If this fires statusCB's handler, spinsystem is still null and the handler returns at once,
    // so Save stays disabled.
    statusCB.setSelectedIndex(1);
    peaklistL.addMouseListener(new
                               SpinsystemIdentificationPanel2_peaklistL_mouseAdapter(this));
    peaklistL.addFocusListener(new
                               SpinsystemIdentificationPanel2_peaklistL_focusAdapter(this));
    jPanel8.setLayout(borderLayout14);
    jLabel10.setText("Confident Lvl");
    jLabel11.setText("  ID");
    aaB.setFont(new java.awt.Font("Tahoma", 1, 12));
    aaB.setText("None");
    aaB.addMouseListener(new SpinsystemIdentificationPanel2_aaB_mouseAdapter(this));
    delssB.setText("Delete Current SpinSystem");
    delssB.addActionListener(new
                             SpinsystemIdentificationPanel2_delssB_actionAdapter(this));
    gridLayout1.setColumns(1);
    gridLayout1.setRows(0);
    highlightB.setText("Highlight All");
    highlightB.addActionListener(new
                                 SpinsystemIdentificationPanel2_highlightB_actionAdapter(this));
    // Wizard buttons go south. The center holds the title row, the left control column (jPanel6
    // plus the CCH slice chooser) and the titled NOE peak list with its button column.
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(backB);
    jPanel2.add(saveB);
    jPanel2.add(nextB);
    jPanel2.add(cancelB);
    jPanel4.add(jLabel1, BorderLayout.CENTER);
    jPanel4.add(jLabel2, BorderLayout.EAST);
    jPanel1.add(jPanel4, BorderLayout.NORTH);
    jPanel1.add(jPanel5, BorderLayout.CENTER);
    jPanel5.add(jPanel3, BorderLayout.CENTER);
    jPanel11.add(prevcluB);
    jPanel11.add(nextcluB);
    jPanel10.add(jLabel3, BorderLayout.WEST);
    jPanel10.add(noTF, BorderLayout.CENTER);
    jPanel10.add(goB, BorderLayout.EAST);
    jPanel13.add(jLabel4, BorderLayout.WEST);
    jPanel13.add(statusCB, BorderLayout.CENTER);
    jPanel14.add(hncaL, BorderLayout.CENTER);
    jPanel14.add(jLabel7, BorderLayout.WEST);
    jPanel3.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(peaklistL, null);
    jPanel16.add(highlightB, null);
    jPanel16.add(editB, null);
    jPanel16.add(addB, null);
    jPanel16.add(delB, null);
    jPanel3.add(jPanel8, BorderLayout.NORTH);
    jPanel17.add(jLabel5, BorderLayout.WEST);
    jPanel18.add(jLabel8, BorderLayout.WEST);
    jPanel18.add(cchCB, BorderLayout.CENTER);
    jPanel15.add(clusterL, BorderLayout.CENTER);
    jPanel15.add(jLabel9, BorderLayout.WEST);
    jPanel15.add(gridB, BorderLayout.EAST);
    jPanel6.add(jPanel10, null);
    jPanel6.add(jPanel11, null);
    jPanel6.add(jPanel13, null);
    jPanel6.add(jPanel14, null);
    jPanel6.add(jPanel15, null);
    jPanel6.add(jPanel17, null);
    jPanel6.add(jPanel12, null);
    jPanel5.add(jPanel7, BorderLayout.WEST);
    jPanel7.add(jPanel6, BorderLayout.CENTER);
    jPanel7.add(jPanel18, BorderLayout.SOUTH);
    jPanel3.add(jPanel16, BorderLayout.SOUTH);
    jPanel8.add(jLabel6, BorderLayout.CENTER);
    jPanel8.add(jLabel11, BorderLayout.WEST);
    jPanel8.add(jLabel10, BorderLayout.EAST);
    jPanel17.add(aaB, BorderLayout.CENTER);
    jPanel12.add(newB, BorderLayout.CENTER);
    jPanel12.add(delssB, BorderLayout.SOUTH);
  }

  public void setCore(SpinsystemIdentificationCore core) {
    this.core = core;
  }

  public SpinsystemIdentificationCore getCore() {
    return core;
  }

  /**
   * Must run after jbInit. Needs at least one entry in the core's SpinSystems map, because the
   * smallest ID becomes the first spin system shown.
   */
  public void initialize() {
    if (mode == 1) {
      nextB.setEnabled(false);
    }

    // Starts with no slice views; updateSpectra() then puts the parameters' CCH view in slot 0.
    Arrays.fill(cch_slices, null);

    // One color per slot, so the grids of different slices can be told apart in the shared NOE
    // view.
    int c = 255;
    colors[0] = new Color(0, c, c);
    colors[1] = new Color(c, 0, c);
    colors[2] = new Color(c, 100, 100);
    colors[3] = new Color(c, c, 0);
    colors[4] = new Color(0, 0, c);
    colors[5] = new Color(0, c, 0);
    colors[6] = new Color(c, 0, 0);
    colors[7] = new Color(100, c, 100);

    updateSpectra();
    // The same listener goes on the list and on the NOE view, so number keys work from either one.
    peaklistL.addKeyListener(noe_keylistener);

    //initial SpinSystem Search
    int[] keys = ZYutli.getIntArray(getCore().SpinSystems.keySet());
    // Sorting picks the smallest ID; for example, keys {7, 3, 12} start at spin system 3.
    Arrays.sort(keys);
    spinsystem = getCore().SpinSystems.get(keys[0]);
    updateCluster();

    // The cluster mark is drawn once here with the starting gridmode of 1, so cluster must already
    // have been set by updateCluster().
    XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters,
                             cluster.getID(), gridmode);

    update();
  }

  /**
   * Handles HSQC, HNCA, HNCOCA, CCH and 4D NOE in turn, acting only on views that are open. For
   * each, it initializes the dataset, sets the peak label status and corrects the dimension order
   * (index 0 to 4 in that order), then synchronizes all views. displaySpinsystem() calls it again
   * whenever a view has lost its dataset.
   */
  public void updateSpectra() {
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView hsqc = par.getHSQC(false);
    if (hsqc != null) {

      par.initializeHSQCdataset(1);
      hsqc.getSpectrumparameters().setPeakLabelStatus(3);
      XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 0);
    }
    SpectrumView hnca = par.getHNCA(true);
    if (hnca != null) {
      par.initializeHNCAdataset();
      hnca.getSpectrumparameters().setPeakLabelStatus(1);
      XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 1);
    }
    SpectrumView hncoca = par.getHNCOCA(false);
    if (hncoca != null) {
      par.initializeHNCOCAdataset();
      hncoca.getSpectrumparameters().setPeakLabelStatus(0);
      XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 2);
    }
    SpectrumView cch = par.getCCH(true);
    if (cch != null) {
      // Slot 0 is refreshed on each call so that slice 1 always follows the current CCH view.
      cch_slices[0] = cch;
      par.initializeCCHdataset();
      cch.getSpectrumparameters().setPeakLabelStatus(0);
      XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 3);
    }
    SpectrumView noe = par.get4DNOE(true);
    if (noe != null) {
      // Removing the listener first keeps repeated calls from registering it twice on the same
      // view.
      noe.removeKeyListener(noe_keylistener);
      noe.addKeyListener(noe_keylistener);
      par.initializeNOEdataset();
      noe.getSpectrumparameters().setPeakLabelStatus(1);
      noe.getSpectrumparameters().setVisibleDepth(2);
      XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(), 4);
    }
    XYZ4Dcore.SynchronizeSpectra(getCore().getXYZ4D(), true, true, true,
                                 true, true);
  }

  /**
   * Copies the spin system into the controls and rebuilds the peak list with three columns: peak
   * ID, a star for the start peak, and confirm level. It stops with an empty list and leaves the
   * spectra unmoved when the spin system or cluster is null, or when the cluster has no HNCA
   * peaks.
   */
  public void update() {
    XYZ4DSpinSystem ss = spinsystem;
    XYZ4DCluster clu = cluster;
    if (ss == null || clu == null) {
      return;
    }

    noTF.setText(ss.getID() + "");
    // statusCB's handler returns when the status already matches, so syncing the combo here does
    // not enable Save.
    statusCB.setSelectedIndex(ss.getStatus() + 1);
    hncaL.setText(ss.getCApeakID() + "");
    clusterL.setText(clu.getID() + "");
    aaB.setText(ss.getAminoAcidType());
    // Clears the list and noe_list first, so an early return below leaves no rows from the
    // previous spin system.
    peaklistL.setListData(new String[0]);
    peaklistL.setColumnCount(0);
    noe_list = new ArrayList<Integer> ();
    if (clu.getHNCApeakIDs().size() <= 0) {
      return;
    }

    ArrayList<Integer> noes = ss.getMemberPeakIDs();
    // Sorted ascending, so rows appear by peak ID and noe_list indexes match the rows.
    Collections.sort(noes);
    noe_list = noes;
    String[][] peaks = new String[noes.size()][3];
    for (int i = 0; i < noes.size(); i++) {
      int peakid = noes.get(i);
      String ifcanoe = " ";
      if (peakid == ss.getStartPeakID()) {
        ifcanoe = "*";
      }
      peaks[i][0] = peakid + "";
      peaks[i][1] = ifcanoe;
      peaks[i][2] = ss.getConfirmLevel(peakid) + "";
    }
    peaklistL.setListData(peaks);
    peaklistL.setColumnCount(3);
    // Keeps the slice chooser showing the current slice count.
    cchCB.setSelectedIndex(cchslice - 1);

    displaySpinsystem();
  }

  /**
   * Undoes what this page added to shared views: cluster and HSQC marks, the NOE key listener,
   * tagged grids, duplicated slice windows, and NOE and HNCA selection and highlight. Cancel, Back
   * and Next each call it before switching page, and afterwards noe_keylistener is null.
   */
  public void quit() {
    XYZ4Dcore.clearClusterMark(getCore().getXYZ4D());
    XYZ4Dcore.clearHSQCMark(core.getXYZ4D());
    SpectrumView noeview = getCore().getXYZ4D().getParameters().get4DNOE(false);
    if (noeview != null) {
      noeview.removeKeyListener(noe_keylistener);
    }
    noe_keylistener = null;
    // Grids are cleared while the slice views are still open, so their refresh happens before the
    // windows close.
    clearNOE_CCHgrids();
    // Slot 0 is the shared CCH view from the parameters, so only the duplicated slices 1 to 7 are
    // closed out of the project.
    for (int i = 1; i < 8; i++) {
      if (cch_slices[i] != null) {
        cch_slices[i].this_windowClosing(null);
        cch_slices[i] = null;
      }
    }
    // Drops the selection made by peaklistL_mouseReleased and the highlights set by highlightB and
    // displaySpinsystem().
    DataSet noeds = getCore().getXYZ4D().getProject().getDataSetByName(
        "XYZ4D_4DNOE");
    noeds.deselectAll();
    noeds.dehighlightAll();
    DataSet hncads = getCore().getXYZ4D().getProject().getDataSetByName(
        "XYZ4D_HNCA");
    hncads.deselectAll();
    hncads.dehighlightAll();
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView noe = par.get4DNOE(false);
    if (noe != null) {
      noe.getSpectrumcontrolpanel().markRefresh();
    }
    SpectrumView hnca = par.getHNCA(false);
    if (hnca != null) {
      hnca.getSpectrumcontrolpanel().markRefresh();
    }
  }

  /**
   * Moves each open spectrum to the current cluster's H and N shifts while keeping each view's
   * present carbon position (its middle ppm), folding N into each spectrum's own window first. It
   * needs cluster and an HNCA view; HSQC, HNCOCA and NOE are skipped when absent.
   */
  public void displaySpinsystem() {
    XYZ4DCluster clu = cluster;
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView hnca = par.getHNCA(true);
    if (hnca.getSpectrumparameters().getDataset() == null) {
      updateSpectra();
    }
    DataSet hncads = hnca.getSpectrumparameters().getDataset();

    //adjust CA
    double nppm = clu.getNppm();
    double hppm = clu.getHppm();
    // CA stays where the HNCA view is centered; only H and N move.
    double cappm = hnca.getSpectrumcontrolpanel().getViewSpectrumPanel().
        getMiddlePPMY();
    // Folds N into the HNCA N window by whole widths. With limits 100 to 135 (width 35), 140
    // becomes 105 and 95 becomes 130, while values already inside the window stay as they are.
    double hnca_n = nppm;
    double hnca_nlow = par.getLowlimit(1, 2);
    double hnca_nup = par.getUplimit(1, 2);
    if (nppm > hnca_nup) {
      do {
        hnca_n -= (hnca_nup - hnca_nlow);
      }
      while (hnca_n > hnca_nup);
    }
    else if (nppm < hnca_nlow) {
      do {
        hnca_n += (hnca_nup - hnca_nlow);
      }
      while (hnca_n < hnca_nlow);
    }
    hnca.locate_ppm(hppm, cappm, hnca_n, 0, true);
    // Only the spin system's own CA peak stays highlighted in the HNCA dataset.
    hncads.dehighlightAll();
    int id = spinsystem.getCApeakID();
    Peak p = hncads.getPeak(id);
    if (p != null) {
      p.setHighlighted(true);
    }
    hnca.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();

    //adjust NH
    SpectrumView hsqc = par.getHSQC(false);
    if (hsqc != null) {
      if (hsqc.getSpectrumparameters().getDataset() == null) {
        updateSpectra();
      }
      // HSQC gets the raw N shift with no folding, plus a mark at the cluster position.
      hsqc.locate(hppm, nppm, 0, 0, false);
      XYZ4Dcore.addHSQCMark(core.getXYZ4D(), hppm, nppm);
    }

    //adjust HNCOCA
    SpectrumView hncoca = par.getHNCOCA(false);
    if (hncoca != null) {
      double cppm2 = hncoca.getSpectrumcontrolpanel().getViewSpectrumPanel().
          getMiddlePPMY();
      //fold N position into the spectral window
      double hncoca_n = nppm;
      // Uses the HNCOCA limits (spectrum 2, dimension 2) with the same whole-width folding as for
      // HNCA.
      double hncoca_nlow = par.getLowlimit(2, 2);
      double hncoca_nup = par.getUplimit(2, 2);
      if (nppm > hncoca_nup) {
        do {
          hncoca_n -= (hncoca_nup - hncoca_nlow);
        }
        while (hncoca_n > hncoca_nup);
      }
      else if (nppm < hncoca_nlow) {
        do {
          hncoca_n += (hncoca_nup - hncoca_nlow);
        }
        while (hncoca_n < hncoca_nlow);
      }
      // The dataset check comes before locating, so locate works on a loaded dataset.
      if (hncoca.getSpectrumparameters().getDataset() == null) {
        updateSpectra();
      }
      hncoca.locate_ppm(hppm, cppm2, hncoca_n, 0, false);
    }

    //adjust NOE
    SpectrumView noe = par.get4DNOE(false);
    if (noe != null) {
      // Keeps the NOE view's current X and Y and moves only the H and N dimensions; the N limits
      // come from dimension 3.
      double hcppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().
          getMiddlePPMX();
      double chppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().
          getMiddlePPMY();
      //fold N position into the spectral window
      double noe_n = nppm;
      double noe_nlow = par.getLowlimit(4, 3);
      double noe_nup = par.getUplimit(4, 3);
      if (nppm > noe_nup) {
        do {
          noe_n -= (noe_nup - noe_nlow);
        }
        while (noe_n > noe_nup);
      }
      else if (nppm < noe_nlow) {
        do {
          noe_n += (noe_nup - noe_nlow);
        }
        while (noe_n < noe_nlow);
      }
      noe.locate_ppm(hcppm, chppm, hppm, noe_n, false);
    }
  }

  /**
   * Keeps the current cluster when it already holds the spin system's CA peak ID; otherwise it
   * asks the core to search. A null search result leaves cluster unchanged, so the previous
   * cluster stays displayed.
   */
  public void updateCluster() {
    int ca = spinsystem.getCApeakID();
    if (cluster != null) {
      if (cluster.getHNCApeakIDs().contains(ca)) {
        return;
      }
    }

    XYZ4DCluster clu = getCore().searchCluster(spinsystem);
    if (clu != null) {
      cluster = clu;
    }
  }

  /**
   * Draws slice idx for the NOE peak or cursor under inspection. It finds H and C, maps C into the
   * CCH window, locates slice idx there, and adds colored grids to the CCH and NOE datasets.
   * c_alias shifts a cursor-read C by whole NOE C widths and is ignored when a selected peak is
   * used. It returns without drawing if the slot is empty or hidden, no NOE view exists, or the
   * cursor is off the view.
   */
  public void showCCHslice(int idx, int c_alias) {
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView cch = cch_slices[idx];
    if (cch == null) {
      return;
    }
    if (!cch.isVisible()) {
      return;
    }
    //correct dataset
    DataSet cchds = cch.getSpectrumparameters().getDataset();
    // Rebinds the slice to the CCH dataset by name if it shows another dataset or none, so its
    // grids land in the XYZ4D_CCH dataset that the clear methods clean.
    if (cchds == null || !cchds.getName().equals("XYZ4D_CCH")) {
      cchds = getCore().getXYZ4D().getProject().getDataSetByName(
          "XYZ4D_CCH");
      cch.getSpectrumparameters().setDataset(cchds);
    }
    SpectrumView noe = par.get4DNOE(true);
    if (noe == null) {
      return;
    }
    DataSet noeds = noe.getSpectrumparameters().getDataset();
    if (noeds == null || !noeds.getName().equals("XYZ4D_4DNOE")) {
      noeds = getCore().getXYZ4D().getProject().getDataSetByName(
          "XYZ4D_4DNOE");
      noe.getSpectrumparameters().setDataset(noeds);
    }
    ArrayList<MarkRegion> mrs = noe.getSpectrumcontrolpanel().
        getViewSpectrumPanel().
        getMarkRegions();

    //NOE cross peak
    Peak noepeak = null;
    // Scans all mark regions without stopping, so with several selected peaks the last one in the
    // list wins. Only objects of exactly class Peak count.
    for (int i = 0; i < mrs.size(); i++) {
      MarkItem mi = mrs.get(i).getLink();
      if (mi.isSelected() && mi.getClass() == Peak.class) {
        noepeak = (Peak)mi;
      }
    }
    double hppm = -1, cppm = -1, cppm_true = -1;
    if (noepeak != null) {
      // hppm and cppm are positions in the displayed window, while cppm_true is the peak's
      // chemical shift, which the CCH folding uses.
      hppm = noepeak.getPosition(par.getOrgFid(4, 0));
      cppm = noepeak.getPosition(par.getOrgFid(4, 1));
      cppm_true = noepeak.getChemicalShift(par.getOrgFid(4, 1));
    }
    else { //only cursor
      Point cross = noe.getSpectrumcontrolpanel().getViewSkinPanel().
          getCrosshairs();
      // A negative coordinate means there is no crosshair on the view.
      if (cross.getX() < 0 || cross.getY() < 0) {
        return;
      }
      hppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().calcXPPM(
          (int) cross.getX());
      cppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().calcYPPM(
          (int) cross.getY());
      double noe_clow = par.getLowlimit(4, 1);
      double noe_cup = par.getUplimit(4, 1);
      double noe_cw = StrictMath.abs(noe_cup - noe_clow);
      // Unfolds the cursor C by c_alias widths. With NOE C limits 10 to 70 (width 60), a cursor at
      // 40 gives 100 with Ctrl (+1), -20 with Alt (-1) and 40 with no modifier.
      cppm_true = cppm + noe_cw * c_alias;
    }

    //for CCH spectrum
    double cappm = cch.getSpectrumcontrolpanel().getViewSpectrumPanel().
        getMiddlePPMY();
    double cch_clow = par.getLowlimit(3, 2);
    double cch_cup = par.getUplimit(3, 2);

    // Folds into the CCH C window. With limits 10 to 50 (width 40), 100 becomes 60 and then 20.
    double cch_c = cppm_true;
    if (cppm_true > cch_cup) {
      do {
        cch_c -= (cch_cup - cch_clow);
      }
      while (cch_c > cch_cup);
    }
    else if (cppm_true < cch_clow) {
      do {
        cch_c += (cch_cup - cch_clow);
      }
      while (cch_c < cch_clow);
    }
    cch.locate_ppm(hppm, cappm, cch_c, 0, false);

    // Removes only this slot's old grids, so other slices keep their marks and repeated key
    // presses do not stack grids.
    clearNOE_CCHgrids(idx);
    if (cchds != null) {
      int horgfid = par.getOrgFid(3, 0);
      int norgfid = par.getOrgFid(3, 2);
      ArrayList<Grid> grids = cchds.getGridList();
      //add grids for CCH
      Grid grid = new Grid();
      grid.setID(grids.size() + 1);
      grid.setDimensionCount(3);
      // Status is the tag offset plus the slot index; both clear methods find this slot's grids by
      // subtracting the same offset.
      grid.setStatus(811130 + idx);
      // The label shows the one-based key number; for example, slot 0 is labeled 1.
      grid.setLabel( (idx + 1) + "");
      grid.setColor(colors[idx]);
      grid.setPosition(horgfid, hppm);
      grid.setPosition(norgfid, cch_c);
      grids.add(grid);
      cch.getSpectrumcontrolpanel().markRefresh();
    }
    if (noe != null) {
      ArrayList<Grid> grids = noeds.getGridList();
      //add grids for vertical line
      Grid grid1 = new Grid();
      grid1.setID(grids.size() + 1);
      grid1.setDimensionCount(4);
      grid1.setStatus(811130 + idx);
      grid1.setLabel( (idx + 1) + "");
      grid1.setColor(colors[idx]);
      grid1.setPosition(par.getOrgFid(4, 1), cppm);
      grid1.setPosition(par.getOrgFid(4, 2),
                        cluster.getHppm());
      grid1.setPosition(par.getOrgFid(4, 3),
                        cluster.getNppm());
      grids.add(grid1);
      //add grids for horizontal line
      Grid grid2 = new Grid();
      grid2.setID(grids.size() + 2);
      grid2.setDimensionCount(4);
      grid2.setStatus(811130 + idx);
      grid2.setLabel( (idx + 1) + "");
      grid2.setColor(colors[idx]);
      grid2.setPosition(par.getOrgFid(4, 0), hppm);
      grid2.setPosition(par.getOrgFid(4, 2),
                        cluster.getHppm());
      grid2.setPosition(par.getOrgFid(4, 3),
                        cluster.getNppm());
      grids.add(grid2);
      noe.getSpectrumcontrolpanel().markRefresh();
    }
  }

  /**
   * Removes every tagged slice grid (status offset 0 to 7) from the CCH and NOE datasets and
   * leaves other grids in place. Indexes run backward so that removals do not shift entries still
   * to be checked.
   */
  public void clearNOE_CCHgrids() {
    DataSet cchds = getCore().getXYZ4D().getProject().getDataSetByName(
        "XYZ4D_CCH");
    if (cchds != null) {
      ArrayList<Grid> grids = cchds.getGridList();
      for (int i = grids.size() - 1; i >= 0; i--) {
        int n = grids.get(i).getStatus() - 811130;
        if (n < 0 || n > 7) {
          continue;
        }
        grids.remove(i);
      }
    }
    DataSet noeds = getCore().getXYZ4D().getProject().getDataSetByName(
        "XYZ4D_4DNOE");
    if (noeds != null) {
      ArrayList<Grid> grids = noeds.getGridList();
      for (int i = grids.size() - 1; i >= 0; i--) {
        int n = grids.get(i).getStatus() - 811130;
        if (n < 0 || n > 7) {
          continue;
        }
        grids.remove(i);
      }
    }
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView noe = par.get4DNOE(true);
    if (noe != null) {
      noe.getSpectrumcontrolpanel().markRefresh();
    }

    // Only visible slices are refreshed; hidden or empty slots are skipped.
    for (int i = 0; i < 8; i++) {
      if (cch_slices[i] != null && cch_slices[i].isVisible()) {
        cch_slices[i].getSpectrumcontrolpanel().markRefresh();
      }
    }
  }

  /**
   * Same as clearNOE_CCHgrids() but limited to grids tagged with slot idx; for example, idx 2
   * removes only status offset 2. It then refreshes the NOE view and that slot's view.
   */
  public void clearNOE_CCHgrids(int idx) {
    DataSet cchds = getCore().getXYZ4D().getProject().getDataSetByName(
        "XYZ4D_CCH");
    if (cchds != null) {
      ArrayList<Grid> grids = cchds.getGridList();
      for (int i = grids.size() - 1; i >= 0; i--) {
        int n = grids.get(i).getStatus() - 811130;
        if (n == idx) {
          grids.remove(i);
        }
      }
    }
    DataSet noeds = getCore().getXYZ4D().getProject().getDataSetByName(
        "XYZ4D_4DNOE");
    if (noeds != null) {
      ArrayList<Grid> grids = noeds.getGridList();
      for (int i = grids.size() - 1; i >= 0; i--) {
        int n = grids.get(i).getStatus() - 811130;
        if (n == idx) {
          grids.remove(i);
        }
      }
    }
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView noe = par.get4DNOE(true);
    if (noe != null) {
      noe.getSpectrumcontrolpanel().markRefresh();
    }
    if (cch_slices[idx] != null && cch_slices[idx].isVisible()) {
      cch_slices[idx].getSpectrumcontrolpanel().markRefresh();
    }
  }

  /**
   * Cleanup runs before dispose so that marks and duplicated slices are removed while the page
   * still holds them.
   */
  public void cancelB_actionPerformed(ActionEvent e) {
    quit();
    getCore().getInterface().dispose();
  }

  public void backB_actionPerformed(ActionEvent e) {
    quit();
    getCore().getInterface().activePanel1();
  }

  /**
   * Warns when any spin system still has status 0, which the combo shows as suspected, and
   * answering No stays on this page. Otherwise results are written with outputResults(true), this
   * page's marks are removed, and page 3 is shown. Closing the dialog without answering also goes
   * on, because only NO_OPTION returns.
   */
  public void nextB_actionPerformed(ActionEvent e) {
    ArrayList<Integer> suspected_ids = new ArrayList<Integer> ();
    int[] ssids = ZYutli.getIntArray(getCore().SpinSystems.keySet());
    for (int j = 0; j < ssids.length; j++) {
      if (getCore().SpinSystems.get(ssids[j]).getStatus() == 0) {
        suspected_ids.add(getCore().SpinSystems.get(ssids[j]).getID());
      }
    }
    if (suspected_ids.size() > 0) {
      String info = "";
      // The message depends on the count: one ID is named, 2 to 10 IDs are listed comma-separated,
      // and more than 10 are only counted.
      if (suspected_ids.size() == 1) {
        info = "There is a suspected SpinSystem ( ID=" + suspected_ids.get(0) +
            ") waiting for inspection. Do you want to skipp it?";
      }
      else if (suspected_ids.size() <= 10) {
        String ids = suspected_ids.get(0) + "";
        for (int i = 1; i < suspected_ids.size(); i++) {
          ids += "," + suspected_ids.get(i);
        }
        info = "There are " + suspected_ids.size() +
            " suspected SpinSystems waiting for inspection ( ID=" +
            ids + "). Do you want to skipp them?";
      }
      else {
        info = "There are " + suspected_ids.size() +
            " suspected SpinSystems waiting for inspection. Do you want to skipp it?";
      }
      int answer = -1;
      answer = JOptionPane.showConfirmDialog(this,
                                             info, "Question",
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.QUESTION_MESSAGE);
      if (answer == JOptionPane.NO_OPTION) {
        return;
      }
    }

    getCore().outputResults(true);
    quit();
    getCore().getInterface().activePanel3();
  }

  /**
   * Enter in the ID field behaves like Go.
   */
  public void noTF_actionPerformed(ActionEvent e) {
    goB_actionPerformed(e);
  }

  /**
   * Jumps to the spin system whose ID is typed. Non-numeric text or an unknown ID leaves
   * everything unchanged.
   */
  public void goB_actionPerformed(ActionEvent e) {
    String str = noTF.getText();
    int n;
    try {
      n = Integer.parseInt(str.trim());
    }
    catch (NumberFormatException exception) {
      return;
    }
    XYZ4DSpinSystem ss = getCore().SpinSystems.get(n);
    if (ss == null) {
      return;
    }
    spinsystem = ss;
    updateCluster();
    if (gridmode == 1) {
      XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters,
                               cluster.getID(), gridmode);
    }
    update();
  }

  /**
   * Steps down one ID at a time past gaps, and reaching zero wraps to the highest ID. With IDs {2,
   * 5, 9}, from 5 it lands on 2; from 2 it tries 1 and 0, then wraps to 9. An ID of 0 or below is
   * never reached by stepping.
   */
  public void prevssB_actionPerformed(ActionEvent e) {
    HashMap<Integer, XYZ4DSpinSystem> sss = getCore().SpinSystems;
    int n = spinsystem.getID();
    do {
      n--;
      spinsystem = sss.get(n);
    }
    while (n > 0 && spinsystem == null);
    if (n <= 0) {
      int[] ssids = ZYutli.getIntArray(sss.keySet());
      Arrays.sort(ssids);
      spinsystem = sss.get(ssids[ssids.length - 1]);
    }
    updateCluster();
    if (gridmode == 1) {
      XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters,
                               cluster.getID(), gridmode);
    }
    update();
  }

  /**
   * Steps up past gaps until it passes the largest ID, then wraps to the smallest. With IDs {2, 5,
   * 9}, from 5 it lands on 9, and from 9 it wraps to 2. Stepping starts from the current object's
   * ID, so it still works after that spin system has been removed from the map.
   */
  public void nextssB_actionPerformed(ActionEvent e) {
    HashMap<Integer, XYZ4DSpinSystem> sss = getCore().SpinSystems;
    int[] ssids = ZYutli.getIntArray(sss.keySet());
    Arrays.sort(ssids);
    int maxid = ssids[ssids.length - 1];
    int n = spinsystem.getID();
    do {
      n++;
      spinsystem = sss.get(n);
    }
    while (n <= maxid && spinsystem == null);
    if (n > maxid) {
      spinsystem = sss.get(ssids[0]);
    }
    updateCluster();
    if (gridmode == 1) {
      XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters,
                               cluster.getID(), gridmode);
    }
    update();
  }

  /**
   * Writes the combo choice back as index minus one; for example, 'confirmed' (index 2) sets
   * status 1. An unchanged status leaves Save as it is.
   */
  public void statusCB_actionPerformed(ActionEvent e) {
    if (spinsystem == null) {
      return;
    }
    int status = statusCB.getSelectedIndex() - 1;
    if (spinsystem.getStatus() == status) {
      return;
    }
    spinsystem.setStatus(status);
    saveB.setEnabled(true);
  }

  /**
   * The dialog reads and writes the values array: peak ID, start-peak flag (1 sets it) and confirm
   * level, starting at -1, 0 and 5. A peak ID that is still negative afterwards is treated as
   * cancel.
   */
  public void addB_actionPerformed(ActionEvent e) {
    SipnSystemMemberEditor ssme = new SipnSystemMemberEditor(getCore().
        getInterface(),
        "Add", true);
    Integer[] values = new Integer[3];
    values[0] = -1;
    values[1] = 0;
    values[2] = 5;
    ssme.setValues(values);
    ssme.setVisible(true);
    if (values[0] < 0) {
      return;
    }

    spinsystem.addNOEPeak(values[0], values[2]);
    if (values[1] == 1) {
      spinsystem.setStartPeakID(values[0]);
    }
    update();
    saveB.setEnabled(true);
  }

  /**
   * Maps each selected row through noe_list to a peak ID and removes that peak; update() then
   * rebuilds both the list and noe_list.
   */
  public void delB_actionPerformed(ActionEvent e) {
    int[] delpeaks = peaklistL.getSelectedIndices();
    if (delpeaks.length == 0) {
      return;
    }
    for (int i = (delpeaks.length - 1); i >= 0; i--) {
      int id = noe_list.get(delpeaks[i]);
      spinsystem.removeNOEPeak(id);
    }
    update();
    saveB.setEnabled(true);
  }

  /**
   * Edits the single selected row. If the dialog changes the peak ID, the old peak is removed, and
   * if it was the start peak the start ID is reset to 0 before the new ID is added. An unchanged
   * ID is re-added with the new level.
   */
  public void editB_actionPerformed(ActionEvent e) {
    int idx = peaklistL.getSelectedIndex();
    if (idx < 0) {
      return;
    }
    int id = noe_list.get(idx);
    SipnSystemMemberEditor ssme = new SipnSystemMemberEditor(getCore().
        getInterface(),
        "Edit", true);
    Integer[] values = new Integer[3];
    values[0] = id;
    values[1] = 0;
    if (id == spinsystem.getStartPeakID()) {
      values[1] = 1;
    }
    values[2] = spinsystem.getConfirmLevel(id);
    ssme.setValues(values);
    ssme.setVisible(true);
    if (values[0] < 0) {
      return;
    }

    if (id != values[0]) {
      spinsystem.removeNOEPeak(id);
      if (id == spinsystem.getStartPeakID()) {
        spinsystem.setStartPeakID(0);
      }
    }
    spinsystem.addNOEPeak(values[0], values[2]);
    if (values[1] == 1) {
      spinsystem.setStartPeakID(values[0]);
    }
    update();
    saveB.setEnabled(true);
  }

  /**
   * Persists through the core according to mode and disables Save until the next edit.
   */
  public void saveB_actionPerformed(ActionEvent e) {
    if (mode == 0) {
      getCore().outputResults(true);
    }
    if (mode == 1) {
      getCore().finish(false);
    }
    saveB.setEnabled(false);
  }

  /**
   * Asks for an HNCA peak ID and creates a spin system whose ID is one above the current largest
   * (IDs {2, 5, 9} give 10). It registers the new spin system in the core map and shows it.
   * Cancel, non-numeric text or a negative ID does nothing.
   */
  public void newB_actionPerformed(ActionEvent e) {
    String in = JOptionPane.showInputDialog(this,
                                            "HNCA Peak ID :",
                                            "Create New SpinSystem",
                                            JOptionPane.QUESTION_MESSAGE);
    if (in == null) {
      return;
    }
    int n = -999;
    try {
      n = Integer.parseInt(in.trim());
    }
    catch (Exception exception) {
      return;
    }
    if (n < 0) {
      return;
    }

    HashMap<Integer, XYZ4DSpinSystem> sss = getCore().SpinSystems;
    int[] ssids = ZYutli.getIntArray(sss.keySet());
    Arrays.sort(ssids);
    int maxid = ssids[ssids.length - 1];
    int id = maxid + 1;
    XYZ4DSpinSystem ss = new XYZ4DSpinSystem();
    ss.setID(id);
    sss.put(id, ss);
    spinsystem = ss;
    ss.setCApeakID(n);
    updateCluster();
    if (gridmode == 1) {
      XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters,
                               cluster.getID(), gridmode);
    }
    update();
    saveB.setEnabled(true);
  }

  /**
   * Cycles the cluster mark style 1, 2, 3, 1 and redraws the mark at once.
   */
  public void gridB_actionPerformed(ActionEvent e) {
    gridmode++;
    if (gridmode >= 4) {
      gridmode = 1;
    }
    XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters,
                             cluster.getID(), gridmode);
  }

  /**
   * Makes slots 0 to idx hold views and closes the rest. Slots the user has closed (no longer
   * visible) are dropped first. An empty slot up to idx is filled by duplicating the slot below
   * it, and a filled slot above idx is closed and its grids cleared. For '3' (idx 2), slot 1
   * copies slot 0 and slot 2 copies slot 1.
   */
  public void cchCB_actionPerformed(ActionEvent e) {
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView cch = par.getCCH(true);
    if (cch != null) {
      cch_slices[0] = cch;
    }
    int idx = cchCB.getSelectedIndex();
    if (idx != (cchslice - 1)) {
      cchslice = idx + 1;
    }
    for (int i = 1; i < 8; i++) {
      if (cch_slices[i] != null) {
        if (!cch_slices[i].isVisible()) {
          cch_slices[i] = null;
        }
      }
      if (i <= idx && cch_slices[i] == null) {
        SpectrumView newcch = cch_slices[i - 1] == null ? null :
            cch_slices[i - 1].duplicateSpectrumView();
        if (newcch == null) {
          // If there is no slot to copy or duplication fails, the remaining higher slots are left
          // unchanged.
          break;
        }
        cch_slices[i] = newcch;
      }
      else if (i > idx && cch_slices[i] != null) {
        cch_slices[i].this_windowClosing(null);
        cch_slices[i] = null;
        clearNOE_CCHgrids(i);
      }
    }
    //synchronize cch spectra

    ArrayList<Long> spids = new ArrayList<Long> ();
    // Builds parallel lists with one entry per open slice, then synchronizes the slices on the CCH
    // H dimension and, separately, on the C dimension.
    ArrayList<Integer> h_dims = new ArrayList<Integer> ();
    ArrayList<Integer> c_dims = new ArrayList<Integer> ();
    for (int i = 0; i <= idx; i++) {
      if (cch_slices[i] == null) {
        continue;
      }
      spids.add(Long.valueOf(cch_slices[i].getID()));
      h_dims.add(par.getOrgFid(3, 0));
      c_dims.add(par.getOrgFid(3, 1));
    }
    getCore().getXYZ4D().getProject().getSynchronizeManager().synchronize(
        spids, h_dims);
    getCore().getXYZ4D().getProject().getSynchronizeManager().synchronize(
        spids, c_dims);
  }

  /**
   * Mirrors the list selection into the NOE dataset: it clears all selection and highlight, then
   * selects and highlights each chosen peak. Nothing happens unless the NOE view shows the dataset
   * named XYZ4D_4DNOE. A selected NOE peak is what showCCHslice() uses in place of the cursor.
   */
  public void peaklistL_mouseReleased(MouseEvent e) {
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView noe = par.get4DNOE(true);
    if (noe == null) {
      return;
    }
    DataSet noeds = noe.getSpectrumparameters().getDataset();
    if (noeds == null || !noeds.getName().equals("XYZ4D_4DNOE")) {
      return;
    }
    noeds.deselectAll();
    noeds.dehighlightAll();
    int[] selpeaks = peaklistL.getSelectedIndices();
    if (selpeaks.length == 0) {
      noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
      return;
    }
    for (int i = selpeaks.length - 1; i >= 0; i--) {
      int id = noe_list.get(selpeaks[i]);
      Peak p = noeds.getPeak(id);
      p.setHighlighted(true);
      p.setSelected(true);
    }
    noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
  }

  /**
   * Number keys 1 to 8 pick slots 0 to 7, because VK_1 to VK_8 are consecutive codes. Ctrl passes
   * alias +1, Alt passes -1, and no modifier passes 0. A bare modifier press is ignored, and other
   * keys fall outside 0 to 7.
   */
  public void NOEspectrumKeyPressed(KeyEvent e) {
    int code = e.getKeyCode();
    if (code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL ||
        code == KeyEvent.VK_ALT) {
      return;
    }
    int n = code - KeyEvent.VK_1;
    if (n >= 0 && n <= 7) {
      if (e.isControlDown()) {
        showCCHslice(n, 1);
      }
      else if (e.isAltDown()) {
        showCCHslice(n, -1);
      }
      else {
        showCCHslice(n, 0);
      }
    }
  }

  public void peaklistL_focusLost(FocusEvent e) {}

  /**
   * Opens the amino acid menu at the click point for the current spin system. Save is enabled on
   * the click, whatever is chosen.
   */
  public void aaB_mouseClicked(MouseEvent e) {
    AminoAcidPopupMenu aapm = new AminoAcidPopupMenu();
    aapm.show(aaB, e.getX(), e.getY(), spinsystem);
    saveB.setEnabled(true);
  }

  /**
   * Removes the current spin system from the core map while spinsystem still holds it, so nextssB
   * steps on from its ID.
   */
  public void delssB_actionPerformed(ActionEvent actionEvent) {
    getCore().SpinSystems.remove(spinsystem.getID());
    // After removal, the page moves to the next spin system and the normal Next flow runs, which
    // includes the suspected-status prompt, output of results, and the move to page 3.
    if (!getCore().SpinSystems.isEmpty()) {
      nextssB_actionPerformed(null);
    }
    nextB_actionPerformed(null);

  }

  /**
   * Highlights every member peak in the NOE dataset without changing the selection, and only when
   * the NOE view shows XYZ4D_4DNOE.
   */
  public void highlightB_actionPerformed(ActionEvent actionEvent) {

    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    SpectrumView noe = par.get4DNOE(true);
    if (noe == null) {
      return;
    }
    DataSet noeds = noe.getSpectrumparameters().getDataset();
    if (noeds == null || !noeds.getName().equals("XYZ4D_4DNOE")) {
      return;
    }

    noeds.dehighlightAll();
    if (noe_list.size() == 0) {
      noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
      return;
    }
    for (int i = 0; i < noe_list.size(); i++) {
      int id = noe_list.get(i);
      Peak p = noeds.getPeak(id);
      p.setHighlighted(true);
    }
    noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();

  }
}


/**
 * Key listener shared by the peak list and the NOE view; it forwards presses so that number keys
 * draw CCH slices.
 */
class NOEspectrumKeyAdapter
    extends KeyAdapter {
  SpinsystemIdentificationPanel2 adaptee;

  NOEspectrumKeyAdapter(SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.NOEspectrumKeyPressed(e);
  }
}


/**
 * Forwards Cancel; the handler cleans up with quit() before disposing the interface.
 */
class SpinsystemIdentificationPanel2_cancelB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_cancelB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}


/**
 * Forwards Back; the handler cleans up with quit() before returning to page 1.
 */
class SpinsystemIdentificationPanel2_backB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_backB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);
  }
}


/**
 * Forwards Next, which may stop at the suspected-status question before leaving the page.
 */
class SpinsystemIdentificationPanel2_nextB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_nextB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}


/**
 * Forwards Go, which reads the ID typed in noTF.
 */
class SpinsystemIdentificationPanel2_goB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_goB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.goB_actionPerformed(e);
  }
}


/**
 * Forwards Enter in noTF to the same handler path as Go.
 */
class SpinsystemIdentificationPanel2_noTF_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_noTF_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.noTF_actionPerformed(e);
  }
}


/**
 * Forwards combo changes, including those caused when update() syncs the combo, which the handler
 * ignores when the status is unchanged.
 */
class SpinsystemIdentificationPanel2_statusCB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_statusCB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.statusCB_actionPerformed(e);
  }
}


/**
 * Forwards Add, which opens the member editor with default values.
 */
class SpinsystemIdentificationPanel2_addB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_addB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.addB_actionPerformed(e);
  }
}


/**
 * Forwards Delete, which removes all selected rows' peaks.
 */
class SpinsystemIdentificationPanel2_delB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_delB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.delB_actionPerformed(e);
  }
}


/**
 * Forwards Edit, which acts only on the first selected row.
 */
class SpinsystemIdentificationPanel2_editB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_editB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.editB_actionPerformed(e);
  }
}


/**
 * Forwards Prev, which wraps from the lowest ID to the highest.
 */
class SpinsystemIdentificationPanel2_prevssB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_prevssB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.prevssB_actionPerformed(e);
  }
}


/**
 * Forwards Next in the spin system navigation, which wraps from the highest ID to the lowest.
 */
class SpinsystemIdentificationPanel2_nextssB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_nextssB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.nextssB_actionPerformed(e);
  }
}


/**
 * Forwards Save, whose target depends on mode.
 */
class SpinsystemIdentificationPanel2_saveB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_saveB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.saveB_actionPerformed(e);
  }
}


/**
 * Forwards the create-new request, which asks for an HNCA peak ID.
 */
class SpinsystemIdentificationPanel2_newB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_newB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.newB_actionPerformed(e);
  }
}


/**
 * Forwards the grid icon button, which cycles gridmode.
 */
class SpinsystemIdentificationPanel2_gridB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_gridB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.gridB_actionPerformed(e);
  }
}


/**
 * Forwards slice count changes, which open or close duplicated CCH views.
 */
class SpinsystemIdentificationPanel2_cchCB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_cchCB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cchCB_actionPerformed(e);
  }
}


/**
 * Only mouse release is forwarded, so the NOE selection follows clicks on the list.
 */
class SpinsystemIdentificationPanel2_peaklistL_mouseAdapter
    extends MouseAdapter {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_peaklistL_mouseAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.peaklistL_mouseReleased(e);
  }
}


class SpinsystemIdentificationPanel2_peaklistL_focusAdapter
    extends FocusAdapter {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_peaklistL_focusAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.peaklistL_focusLost(e);
  }
}


/**
 * mouseClicked supplies the click position used to place the amino acid menu.
 */
class SpinsystemIdentificationPanel2_aaB_mouseAdapter
    extends MouseAdapter {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_aaB_mouseAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.aaB_mouseClicked(e);
  }
}


/**
 * Forwards the delete request for the whole spin system, which then runs the Next flow.
 */
class SpinsystemIdentificationPanel2_delssB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_delssB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    adaptee.delssB_actionPerformed(actionEvent);
  }
}


/**
 * Forwards Highlight All, which marks every member peak in the NOE view.
 */
class SpinsystemIdentificationPanel2_highlightB_actionAdapter
    implements ActionListener {
  private SpinsystemIdentificationPanel2 adaptee;

  SpinsystemIdentificationPanel2_highlightB_actionAdapter(
      SpinsystemIdentificationPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    adaptee.highlightB_actionPerformed(actionEvent);
  }
}
