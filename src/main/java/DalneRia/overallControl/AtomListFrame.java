/*
 * Shows a project's protein atom list as a filterable table of four or five columns, and lets the
 * user search it, edit one chemical shift at a time, clear, import or save shifts, copy shifts
 * from a data set and write a Talos input file. Menu items, the table and the text fields reach
 * the handler methods through small adapter classes, and most handlers end by calling update,
 * which rebuilds the table from the atom list. The rows shown are also kept in listitems, so a
 * table selection index maps straight to a row of text from which sequence number, residue and
 * atom are parsed back. A shift below -999 marks an atom with no value: it is shown blank, and it
 * is stored as -999.999 when the edit field is emptied.
 */
package DalneRia.overallControl;

import DalneRia.dataBase.AssignmentList;
import DalneRia.dataBase.DataSet;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYMultiColumnList;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import tools.ProteinAtomList;

public class AtomListFrame extends JFrame {

  private Project project;
  /**
   * Number of table columns: 0 when there is no atom list, 4 for SEQ, RES, ATOM and PPM, or 5 when
   * the Index column comes first.
   */
  private int columncount = 0;
  /**
   * Rows of the table as shown, in display order, so listitems.get(n) is row n of atomL; each
   * update replaces it.
   */
  private ArrayList<String[]> listitems = new ArrayList<String[]>();
  /**
   * Text of the previous search and the row after its last hit, so entering the same text again
   * continues from there.
   */
  private String lastsearch = "none";
  private int lastsearchno = 0;


  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton closeB = new JButton();
  JPanel jPanel3 = new JPanel();
  JTextField gotoTF = new JTextField();
  JLabel jLabel1 = new JLabel();
  JMenuBar jMenuBar1 = new JMenuBar();
  JScrollPane jScrollPane1 = new JScrollPane();
  ZYMultiColumnList atomL = new ZYMultiColumnList();
  JPanel jPanel1 = new JPanel();
  JTextField ppmTF = new JTextField();
  JLabel jLabel2 = new JLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  JMenu fileM = new JMenu();
  JMenuItem saveMI = new JMenuItem();
  JMenuItem saveallMI = new JMenuItem();
  JMenuItem importMI = new JMenuItem();
  JMenu editM = new JMenu();
  JMenuItem clearMI = new JMenuItem();
  JMenu viewM = new JMenu();
  JCheckBoxMenuItem hCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem cCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem nCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem oCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem sCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem mCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem qCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem idCBMI = new JCheckBoxMenuItem();
  JPanel markPanel = new JPanel();
  JMenu searchM = new JMenu();
  JCheckBoxMenuItem idxCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem seqCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem resCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem atomCBMI = new JCheckBoxMenuItem();
  JCheckBoxMenuItem ppmCBMI = new JCheckBoxMenuItem();
  GridLayout gridLayout1 = new GridLayout();
  JMenu jMenu1 = new JMenu();
  JMenuItem talosMI = new JMenuItem();
  JMenuItem updateMI = new JMenuItem();

  /**
   * Builds the widgets first, then the data-set submenu and window size in Initialize, and only
   * then fills the table; an exception in jbInit is only printed, so the frame still opens.
   */
  public AtomListFrame(Project pro) {
    project = pro;

    try {
      jbInit();
	} catch (Exception exception) {
      exception.printStackTrace();
    }
    Initialize();
    update();
  }

  /**
   * Lays out the frame and wires every handler through its adapter. By default H*, C* and N* atoms
   * are shown while O*, S*, M*, Q* and the Index column are hidden; the search matches SEQ, RES,
   * ATOM and PPM but not IDX.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    this.setJMenuBar(jMenuBar1);
    this.setTitle("Atom List");
    closeB.setText("Close");
    closeB.addActionListener(new AtomListFrame_closeB_actionAdapter(this));
    jPanel2.setLayout(borderLayout2);
    ppmTF.setPreferredSize(new Dimension(70, 20));
    ppmTF.setText("");
    ppmTF.addActionListener(new AtomListFrame_ppmTF_actionAdapter(this));
    jLabel2.setText("Edit PPM");
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    fileM.setText("File");
    saveMI.setText("Save assigned items...");
    saveMI.addActionListener(new AtomListFrame_saveMI_actionAdapter(this));
    saveallMI.setText("Save all items...");
    saveallMI.addActionListener(new AtomListFrame_saveallMI_actionAdapter(this));
    importMI.setText("Import from file...");
    importMI.addActionListener(new AtomListFrame_importMI_actionAdapter(this));
    editM.setText("Edit");
    clearMI.setText("Clear all Shifts");
    clearMI.addActionListener(new AtomListFrame_clearMI_actionAdapter(this));
    viewM.setText("View");
    hCBMI.setSelected(true);
    hCBMI.setText("H*");
    hCBMI.addActionListener(new AtomListFrame_hCBMI_actionAdapter(this));
    cCBMI.setSelected(true);
    cCBMI.setText("C*");
    cCBMI.addActionListener(new AtomListFrame_cCBMI_actionAdapter(this));
    nCBMI.setSelected(true);
    nCBMI.setText("N*");
    nCBMI.addActionListener(new AtomListFrame_nCBMI_actionAdapter(this));
    oCBMI.setText("O*");
    oCBMI.addActionListener(new AtomListFrame_oCBMI_actionAdapter(this));
    sCBMI.setText("S*");
    sCBMI.addActionListener(new AtomListFrame_sCBMI_actionAdapter(this));
    mCBMI.setText("M*");
    mCBMI.addActionListener(new AtomListFrame_mCBMI_actionAdapter(this));
    qCBMI.setText("Q*");
    qCBMI.addActionListener(new AtomListFrame_qCBMI_actionAdapter(this));
    idCBMI.setText("Index");
    idCBMI.addActionListener(new AtomListFrame_idCBMI_actionAdapter(this));
    atomL.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    atomL.addMouseListener(new AtomListFrame_atomL_mouseAdapter(this));
    gotoTF.addActionListener(new AtomListFrame_gotoTF_actionAdapter(this));
    searchM.setText("Search");
    idxCBMI.setText("IDX");
    seqCBMI.setSelected(true);
    seqCBMI.setText("SEQ");
    resCBMI.setSelected(true);
    resCBMI.setText("RES");
    atomCBMI.setSelected(true);
    atomCBMI.setText("ATOM");
    ppmCBMI.setSelected(true);
    ppmCBMI.setText("PPM");
    jScrollPane1.setBorder(null);
    markPanel.setBorder(null);
    markPanel.setMinimumSize(new Dimension(2, 20));
    markPanel.setPreferredSize(new Dimension(2, 20));
    // The no-argument GridLayout puts all header labels in one row of equal cells, so they line up
    // roughly with the table columns.
    markPanel.setLayout(gridLayout1);
    jMenu1.setText("Get Shifts form DataSet");
    talosMI.setText("Save Talos input file...");
    talosMI.addActionListener(new AtomListFrame_talosMI_actionAdapter(this));
    updateMI.setText("Refresh");
    updateMI.addActionListener(new AtomListFrame_updateMI_actionAdapter(this));
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jLabel1.setText("Search");
    gotoTF.setPreferredSize(new Dimension(70, 20));
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel2.add(closeB, BorderLayout.EAST);
    jPanel2.add(jPanel3, BorderLayout.WEST);
    jPanel3.add(jLabel1);
    jPanel3.add(gotoTF);
    this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(markPanel, BorderLayout.NORTH);
    jScrollPane1.getViewport().add(atomL);
    jPanel2.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel2);
    jPanel1.add(ppmTF);
    jMenuBar1.add(fileM);
    jMenuBar1.add(editM);
    jMenuBar1.add(viewM);
    jMenuBar1.add(searchM);
    fileM.add(saveMI);
fileM.add(saveallMI);
fileM.add(talosMI);
fileM.add(importMI);
    editM.add(jMenu1);
    editM.add(clearMI);
editM.add(updateMI);
    viewM.add(idCBMI);
    viewM.add(hCBMI);
    viewM.add(cCBMI);
    viewM.add(nCBMI);
    viewM.add(oCBMI);
    viewM.add(sCBMI);
    viewM.add(mCBMI);
    viewM.add(qCBMI);
    searchM.add(idxCBMI);
    searchM.add(seqCBMI);
    searchM.add(resCBMI);
    searchM.add(atomCBMI);
    searchM.add(ppmCBMI);
  }

  /**
   * Adds one submenu item per data set, each adapter holding that data set's list index, and
   * disables the submenu when the project has none. The 350 by 600 window is clipped to the screen
   * and centred: on a 1920 by 1080 screen it lands at (785, 240).
   */
  public void Initialize() {
    if (getProject().getDataSetList().size() == 0) {
      jMenu1.setEnabled(false);
	}
    else jMenu1.setEnabled(true);
    for (int i = 0; i < getProject().getDataSetList().size(); i++) {
      JMenuItem peaklistMI = new JMenuItem();
      peaklistMI.addActionListener(new AtomListFrame_peaklistMI_actionAdapter(this, i));
      peaklistMI.setText( getProject().getDataSetList().get(i).getName());
      jMenu1.add(peaklistMI);
    }
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    this.setPreferredSize(new Dimension(350, 600));
    Dimension frameSize = this.getPreferredSize();
    if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
    this.setLocation( (screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);
    this.setSize(frameSize);
  }

  /**
   * Rebuilds the header labels and the table from the atom list using the current View check
   * boxes. Everything is cleared first, so with no project or no atom list the table stays empty,
   * with zero columns and IDX search disabled.
   */
  public void update() {
    Project pro = getProject();
    ppmTF.setText("");
    atomL.setListData( (Object[])new String[0]);
    atomL.setColumnCount(0);
    idxCBMI.setEnabled(false);
    markPanel.removeAll();
    listitems.clear();
    columncount = 0;
    if (pro == null) return;
    if (pro.getAtomList() == null) return;
    columncount = 4;
    // IDX search can only apply while the Index column exists, so this is the one place that
    // enables it.
    if (idCBMI.isSelected()) {
      JLabel l = new JLabel();
      l.setText("IDX");
      markPanel.add(l, null);
      columncount = 5;
      idxCBMI.setEnabled(true);
    }
    markPanel.add(new JLabel("SEQ"), null);
    markPanel.add(new JLabel("RES"), null);
    markPanel.add(new JLabel("ATOM"), null);
    markPanel.add(new JLabel("PPM"), null);
    ArrayList<String[]> items = new ArrayList<String[]>();
    ArrayList<Integer> seqs = pro.getAtomList().getSequenceNOs();
    ArrayList<String> ress = pro.getAtomList().getResidues();
    ArrayList<String> atoms = pro.getAtomList().getAtoms();
    ArrayList<Double> ppms = pro.getAtomList().getChemicalShifts();
    // Rows are filtered by the first letter of the atom name; letters other than H, C, N, O, S, M
    // and Q are always shown.
    for (int i = 0; i < atoms.size(); i++) {
      String[] item = new String[columncount];
      char c = atoms.get(i).charAt(0);
      if ( (c == 'H') && (!hCBMI.isSelected()) ) continue;
      if ( (c == 'C') && (!cCBMI.isSelected()) ) continue;
      if ( (c == 'N') && (!nCBMI.isSelected()) ) continue;
      if ( (c == 'O') && (!oCBMI.isSelected()) ) continue;
      if ( (c == 'S') && (!sCBMI.isSelected()) ) continue;
      if ( (c == 'M') && (!mCBMI.isSelected()) ) continue;
      if ( (c == 'Q') && (!qCBMI.isSelected()) ) continue;
      // The index is the position in the full atom list, not the row number, so hidden atoms leave
      // gaps in it.
      if (idCBMI.isSelected()) item[0] = String.format("%d ", i);
      // Fields are filled from the right end, so SEQ, RES, ATOM and PPM keep fixed offsets from
      // columncount whether or not IDX takes column 0: with five columns SEQ is item[1], with four
      // it is item[0].
      item[columncount - 1] = String.format(" %.4f ", ppms.get(i));
      // Shifts below -999 mean unassigned and are shown blank.
      if (ppms.get(i) < -999) item[columncount - 1] = " ";
      item[columncount - 2] = String.format(" %s ", atoms.get(i));
      item[columncount - 3] = String.format(" %s ", ress.get(i));
      item[columncount - 4] = String.format(" %d ", seqs.get(i));
      items.add(item);
    }
    atomL.setListData(items.toArray());
    listitems = items;
    atomL.setColumnCount(columncount);
  }

  public Project getProject() {
    return project;
  }

  public void closeB_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Finds the next row whose selected fields contain every search term, with the text split at
   * spaces, tabs, commas or ampersands. Fields are joined with spaces and matched by substring, so
   * "12 CA" finds a row with SEQ 12 and atom CA, and also one with SEQ 112.
   */
  public void gotoTF_actionPerformed(ActionEvent e) {
    String str = gotoTF.getText().trim();
    String[] search = str.split("[ \t\f\r\n,&]+");
    if (str.equals("")) return;
    // Changed search text restarts the search at the top.
    if (!str.equals(lastsearch)) {
      lastsearch = str;
      lastsearchno = 0;
    }
    int index = -1;
    int total = listitems.size();
    // Each miss sets lastsearchno to 0 and a hit sets it past that hit, so once no row below the
    // last hit matches, the next Enter starts again from the top.
    for (int i = lastsearchno; i < total; i++) {
      String[] items = listitems.get(i);
      String line = "";
      int n = items.length;
      // IDX is only included while the Index column exists, because otherwise items[0] is SEQ.
      if (idxCBMI.isEnabled() && idxCBMI.isSelected()) line += (items[0] + " ");
      if (seqCBMI.isSelected()) line += items[n - 4] + " ";
      if (resCBMI.isSelected()) line += items[n - 3] + " ";
      if (atomCBMI.isSelected()) line += items[n - 2] + " ";
      if (ppmCBMI.isSelected()) line += items[n - 1] + " ";
      line = line.trim();
      boolean found = true;
      for (int j = 0; j < search.length; j++) {
        if (line.indexOf(search[j]) < 0) {
          found = false;
          break;
        }
      }
      if (found) {
        index = i;
        atomL.setSelectedIndex(i);
        lastsearchno = index + 1;
        break;
      }
      else lastsearchno = 0;
    }
    if (index < 0) return;
    // The view is scrolled in proportion to the row: row 50 of 200 with a scrollbar maximum of
    // 4000 gives a value of 1000.
    int max = jScrollPane1.getVerticalScrollBar().getMaximum();
    int value = index * max / total;
    jScrollPane1.getVerticalScrollBar().setValue(value);
  }

  /**
   * Shows the clicked atom's shift in the edit field, read again from the atom list by sequence
   * number, residue and atom rather than taken from the row text. Locale.ROOT keeps a dot as the
   * decimal mark, so ppmTF_actionPerformed can parse the text back.
   */
  public void atomL_mouseClicked(MouseEvent e) {
    if (atomL.getSelectedIndex() < 0) ppmTF.setText("");
    else {
      int n = atomL.getSelectedIndex();
      if (n < 0 || n >= listitems.size()) return;
      int seq = Integer.parseInt(listitems.get(n)[columncount - 4].trim());
      String res = listitems.get(n)[columncount - 3].trim();
      String atom = listitems.get(n)[columncount - 2].trim();
      double ppm = getProject().getAtomList().getPPM(seq, res, atom);
      if (ppm < -999.0) ppmTF.setText("");
      else ppmTF.setText(String.format(Locale.ROOT, "%f", ppm));
    }
  }

  /**
   * Stores the edit field's value for the atom in the selected row; an empty field stores
   * -999.999, which then shows as blank. Text that is not a number makes Double.parseDouble throw
   * before anything is stored.
   */
  public void ppmTF_actionPerformed(ActionEvent e) {
    int n = atomL.getSelectedIndex();
    int total = listitems.size();
    // The scroll position is read before update rebuilds the table, so that the same row index and
    // view can be restored afterwards.
    int value = jScrollPane1.getVerticalScrollBar().getValue();
    if (n < 0 || n >= total || total == 0) return;
    int seq = Integer.parseInt(listitems.get(n)[columncount - 4].trim());
    String res = listitems.get(n)[columncount - 3].trim();
    String atom = listitems.get(n)[columncount - 2].trim();
    double ppm = -999.999;
    if (!ppmTF.getText().trim().equals(""))
      ppm = Double.parseDouble(ppmTF.getText().trim());
    getProject().getAtomList().setPPM(seq, res, atom, ppm);
    listitems.get(n)[columncount-1] = String.format(" %.4f ", ppm);
    update();
    atomL.setSelectedIndex(n);
    jScrollPane1.getVerticalScrollBar().setValue(value);
  }

  /**
   * The chosen file becomes the shared OverAllControlFrame.CURRENT_DIRECTORY, so the next chooser
   * built from it opens there.
   */
  public void saveMI_actionPerformed(ActionEvent e) {
    JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
    String outfilename = new String();
    int returnVal = fc.showSaveDialog(this);

    if (returnVal != JFileChooser.APPROVE_OPTION) return;
    OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
    outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
	getProject().getAtomList().saveAssignedToFile(outfilename);
  }

/**
 * Uses the same dialog handling as saveMI, but writes through saveAllToFile instead of
 * saveAssignedToFile.
 */
public void saveallMI_actionPerformed(ActionEvent e) {
  JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
  String outfilename = new String();
  int returnVal = fc.showSaveDialog(this);

  if (returnVal != JFileChooser.APPROVE_OPTION) return;
  OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
  outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
  getProject().getAtomList().saveAllToFile(outfilename);
}

  /**
   * Reads shifts from the chosen file into the atom list, then redraws the table.
   */
  public void importMI_actionPerformed(ActionEvent e) {
    String infilename = new String();
    JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
    int returnVal = fc.showOpenDialog(this);
    if (returnVal != JFileChooser.APPROVE_OPTION) return;
    OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
    infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
    getProject().getAtomList().readFromFile(infilename);
    update();
  }

  public void clearMI_actionPerformed(ActionEvent e) {
    int answer = -1;
    answer = JOptionPane.showConfirmDialog(this,
                                           "You are going to remove all the chemical shift values (if there is any) in the atom list.\n" +
                                           "Do you really want to continue?",
                                           "Unload Sequence", JOptionPane.YES_NO_OPTION,
                                           JOptionPane.WARNING_MESSAGE);
    if (answer == JOptionPane.YES_OPTION) getProject().getAtomList().clearPPM();
    // The table is redrawn whether or not the user confirms.
    update();
  }

  /**
   * Each View check box only triggers update, which reads all the boxes afresh.
   */
  public void idCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  public void hCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  public void cCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  public void nCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  public void oCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  public void sCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  public void mCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  public void qCBMI_actionPerformed(ActionEvent e) {
    update();
  }

  /**
   * Copies shifts from the data set at the given index into the atom list after a confirm dialog;
   * when the data set yields no atoms, nothing is asked and nothing changes.
   */
  public void peaklistMenuItem_actionPerformed(ActionEvent e, int peaklistID) {
    AssignmentList al = new AssignmentList();
    DataSet ds = project.getDataSetList().get(peaklistID);
    al.collect(ds);
    if (al.getAtoms().size() == 0) return;
    int answer = -1;
    String message = "You are going to import the chemical shifts from DataSet: " + ds.getName() + ".\n";
    message += "Original chemical shift values in the Protein-Atom-List will be overwritten.\n";
    message += "You may want to save the original data before doing this. (File -> Save)\n";
    message += "\nDo you want to continue?";
    answer = JOptionPane.showConfirmDialog(this, message,
                                           "Import Assignments", JOptionPane.YES_NO_OPTION,
                                           JOptionPane.WARNING_MESSAGE);
    if (answer != JOptionPane.YES_OPTION) return;
    for (int i = 0; i < al.getAtoms().size(); i++) {
      String group = al.getResidues().get(i);
      // Residue labels from the data set are turned into sequence numbers; a negative result means
      // no match, and that atom is skipped. The residue name passed to setPPM comes from the
      // project sequence, not from the data set.
      int seqno = project.getSequence().extractResidueID(group);
      if (seqno < 0) continue;
      String res = project.getSequence().getResidue(seqno);
      String atom = al.getAtoms().get(i);
      Double ppm = al.getPPMs().get(i);
      project.getAtomList().setPPM(seqno, res, atom, ppm.doubleValue());
    }
    update();
  }

/**
 * Writes a Talos input file made of a remark, the sequence five residues per DATA SEQUENCE line,
 * the VARS and FORMAT header, and then one line per backbone atom that has a shift. Returns early
 * when the project, sequence or atom list is missing.
 */
public void talosMI_actionPerformed(ActionEvent e) {
  if (this.getProject() == null) return;
  if (this.getProject().getSequence() == null) return;
  if (this.getProject().getAtomList() == null) return;
  ProteinAtomList list = this.getProject().getAtomList();
  JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
  String outfilename = new String();
  int returnVal = fc.showSaveDialog(this);

  if (returnVal != JFileChooser.APPROVE_OPTION) return;
  OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
  outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
  this.getProject().getAtomList().saveAssignedToFile(outfilename);

  TextFile outfile = new TextFile();
  outfile.add("REMARK  Talos input file automatically generated by DalneRia");
  outfile.add("");
  ArrayList<String> sequence = this.getProject().getSequence().getA();
  int seqindex = 0;
  // A do-while, so even an empty sequence yields one DATA SEQUENCE line; 12 residues give lines of
  // 5, 5 and 2.
  do {
    String str = "DATA SEQUENCE ";
    for (int i = 1; i <= 5; i++) {
      if (seqindex >= sequence.size()) continue;
      str += sequence.get(seqindex);
      str += " ";
      seqindex++;
    }
    outfile.add(str);
  } while (seqindex<sequence.size());
  outfile.add("");
  outfile.add("VARS   RESID RESTYPE RESNAME ATOMNAME SHIFT");
  // Data rows below use this same format string, so they match the declared layout.
  outfile.add("FORMAT %4d  %3s   %1s     %4s      %8.3f");
 // Backbone atom names go into a set so each atom can be checked with one lookup.
 HashSet<String> backboneatoms = new HashSet<String>();
 for (int i=0; i<AminoAcid.Backbone_ATOMNAME.length; i++)
   backboneatoms.add(AminoAcid.Backbone_ATOMNAME[i]);
 for (int i = 0; i < list.getAtomIDs().size(); i++) {
    // Unassigned atoms, with a shift below -999, are left out.
    if (list.getChemicalShifts().get(i)<-999) continue;
    int atomid = (int)list.getAtomIDs().get(i);
    // Atom name, residue type and one-letter code all come from the atom ID, not from the atom
    // list's text columns.
    String atom = AminoAcid.getAtomName(atomid);
    if (! backboneatoms.contains(atom)) continue;
    int resid = (int)list.getSequenceNOs().get(i);
    String restype = AminoAcid.getAminoAcidType (atomid);
    String resname = AminoAcid.getAminoAcid1L(restype);
    double ppm = list.getChemicalShifts().get(i);
    outfile.add(String.format("%4d  %3s   %1s     %4s      %8.3f",
			      resid,restype,resname,atom,ppm));
  }

  try {
    outfile.write(outfilename);
  }
  catch (IOException exception) {
    ZYErrorHandle.raise(exception);
  }
}

/**
 * Refresh redraws the table from the atom list, picking up any change made to it since the last
 * draw.
 */
public void updateMI_actionPerformed(ActionEvent e) {
  update();
}
}
