/*
 * Dialog that lets the user assign one dimension of a peak to a residue and atom of the project's
 * protein. The constructor builds the layout through jbInit, but the combos and the candidate list
 * are filled only when update() is called. update() reads the peak's current assignment and lists
 * protein atoms with known shifts, ranked by closeness to the peak's shift. The updating flag
 * keeps combo events from re-entering while combos are rebuilt, and choosing a list row copies its
 * residue and atom into the combos. Assign writes the choice to the peak, and a separate button
 * writes the peak's shift into the protein atom list.
 */
package DalneRia.dataBase;

import DalneRia.overallControl.Project;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.ZYMultiColumnList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import tools.ProteinAtomList;

public class PeakAssignFrame extends JFrame {
  private Project project = null;
  private Peak peak = null;
  /**
   * Index of the peak dimension being assigned; every shift and assignment read or written on the
   * peak uses it.
   */
  private int peak_fid = 0;
  /**
   * True while combo items are being rebuilt, so the action events those rebuilds fire are ignored
   * by resCB_actionPerformed and atomCB_actionPerformed.
   */
  private boolean updating = false;
  /**
   * Residue entries loaded into resCB by update(), matched by text when a list row is chosen.
   */
  ArrayList<String> seqs = null;
  /**
   * Atom names currently in atomCB, refilled by resCB_actionPerformed for the selected residue;
   * update() and itemList_mouseReleased look up combo indexes in it.
   */
  ArrayList<String> atoms = null;
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  ZYMultiColumnList itemList = new ZYMultiColumnList();
  JButton cancelB = new JButton();
  JButton assignB = new JButton();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JComboBox resCB = new JComboBox(AminoAcid.ALAlist);
  JComboBox atomCB = new JComboBox(AminoAcid.getAtoms("ALA").toArray());
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  TitledBorder titledBorder1 = new TitledBorder("Assignment List (RES, ATOM, PPM, DEV)");
  TitledBorder titledBorder2 = new TitledBorder("Atom Specification");
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  JButton updateAtomListB = new JButton();
  JPanel jPanel6 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

  public PeakAssignFrame(Project pro, Peak p, int fid) {
    this.project = pro;
    this.peak = p;
    this.peak_fid = fid;
    
      this.setTitle("Assign Peak: " + p.getID()+" W"+fid+" "+p.getChemicalShift(fid)+" ppm");
      // Exceptions from jbInit are printed and swallowed, so construction completes even if the
      // layout is only partly built.
      try {
        jbInit();
      }catch (Exception exception) {
        exception.printStackTrace();
      }
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // The frame is fixed at 350 by 400, shrunk to fit a smaller screen and centred; on a 1920 by
      // 1080 screen it lands at (785, 340).
      setPreferredSize(new Dimension(350, 400));
      Dimension frameSize = this.getPreferredSize();
      if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
      setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      setSize(frameSize);
  }
  /**
   * Wires each control to its adapter class and lays out the candidate list in the centre, the
   * residue and atom combos in a two-column grid above the update button, and Assign and Cancel at
   * the bottom.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itemList.addMouseListener(new PeakAssignFrame_itemList_mouseAdapter(this));
    assignB.addActionListener(new PeakAssignFrame_assignB_actionAdapter(this));
    resCB.addActionListener(new PeakAssignFrame_resCB_actionAdapter(this));
    atomCB.addActionListener(new PeakAssignFrame_atomCB_actionAdapter(this));
    cancelB.addActionListener(new PeakAssignFrame_cancelB_actionAdapter(this));
    jPanel2.setBorder(titledBorder2);
    jPanel2.setToolTipText("");
    jPanel2.addMouseListener(new PeakAssignFrame_jPanel2_mouseAdapter(this));
    jPanel5.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    gridLayout1.setHgap(5);
    gridLayout1.setVgap(5);
    updateAtomListB.setText("Update the Chemical Shift Value in  Protein Atom List");
    updateAtomListB.addActionListener(new PeakAssignFrame_updateAtomListB_actionAdapter(this));
    jPanel6.setLayout(verticalFlowLayout1);
    this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    cancelB.setText("Cancel");
    jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
    jScrollPane1.getViewport().add(itemList, null);
    this.getContentPane().add(jPanel2, BorderLayout.NORTH);
    jPanel3.setLayout(borderLayout2);
    jPanel4.setLayout(borderLayout3);
    jLabel1.setText("   Residue : ");
    jLabel2.setText("   Atom : ");
    jScrollPane1.setBorder(titledBorder1);
    assignB.setText("Assign");
    jPanel2.setLayout(borderLayout4);
    jPanel1.add(assignB, null);
    jPanel1.add(cancelB, null);
    jPanel3.add(resCB, BorderLayout.CENTER);
    jPanel3.add(jLabel1, BorderLayout.WEST);
    jPanel4.add(atomCB, BorderLayout.CENTER);
    jPanel4.add(jLabel2, BorderLayout.WEST);
    jPanel5.add(jPanel3, null);
    jPanel5.add(jPanel4, null);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel6.add(updateAtomListB, null);
    jPanel2.add(jPanel6, BorderLayout.SOUTH);
    jPanel2.add(jPanel5, BorderLayout.NORTH);
  }
  /**
   * Must be called after construction to fill the combos and list; the constructor leaves resCB at
   * its initial entries and the list empty.
   */
  public void update() {
    String assignment = this.peak.getAssignment(this.peak_fid);
    updating=true;
    //update the Sequence combo list and the assignment set
    int resCBindex = 0;
    if (this.getProject().getSequence() != null) {
      this.resCB.removeAllItems();
      //calculate the default index of resCB
      int seq = this.getProject().getSequence().extractResidueID(assignment);
      String res = AminoAcid.getAminoAcid1L(this.getProject().getSequence().getResidue(seq)) + seq;
      //update the items of resCB
      this.seqs = this.getProject().getSequence().getA1();
      for (int i = 0; i < this.seqs.size(); i++) {
        this.resCB.addItem(this.seqs.get(i));
        if (res.equals(this.seqs.get(i)))
          resCBindex = i;
      }
    }
    // Clearing the flag before setSelectedIndex lets the action event the combo fires reach
    // resCB_actionPerformed, which refills atoms for the chosen residue; the atom loop below
    // relies on that refill.
    updating=false;
    //update resCB default index
    this.resCB.setSelectedIndex(resCBindex);

    //update atom list (default index)
    String atom = assignment.split(":")[1];
    for (int i=0; i<this.atoms.size(); i++) {
      if (this.atoms.get(i).equals(atom)) {
        this.atomCB.setSelectedIndex(i);
      }
    }
    
    //update the assignment list
    this.itemList.setListData(new String[0]);
    this.itemList.setColumnCount(0);
    ProteinAtomList pal = getProject().getAtomList();
    // Without an atom list only a warning is shown and no candidates are listed.
    if (pal == null) {
      JOptionPane.showMessageDialog(null, "No protein sequence was found.",
                                    "WARNING", JOptionPane.WARNING_MESSAGE);
    } else {
      //calculate the distance
      double cs = this.peak.getChemicalShift(this.peak_fid);
      ArrayList<String> ress = new ArrayList<String>();
      // This local list shadows the atoms field, so the combo's atom names are left untouched
      // here.
      ArrayList<String> atoms = new ArrayList<String>();
      ArrayList<Double> ppms = new ArrayList<Double>();
      ArrayList<Double> distances = new ArrayList<Double>();
      if (pal.getChemicalShifts().size() != 0) {
        for (int i = 0; i < pal.getAtoms().size(); i++) {
          // Shifts below -999 are skipped, so those atoms never appear as candidates.
          if (pal.getChemicalShifts().get(i) < -999) {
            continue;
          }
          // Distance is the absolute ppm gap: a peak at 8.250 and an atom at 8.100 give 0.150.
          double dis = Math.abs(cs - pal.getChemicalShifts().get(i));
          int atomid = pal.getAtomIDs().get(i);
          String type = AminoAcid.getAminoAcid1L(AminoAcid.getAminoAcidType(atomid));
          int seqnum = pal.getSequenceNOs().get(i);
          ress.add(type + seqnum);
          atoms.add(AminoAcid.getAtomName(atomid));
          ppms.add(pal.getChemicalShifts().get(i));
          distances.add(dis);
        }
        //sort according to distance
        for (int i=0; i<distances.size()-1; i++) {
          // Exchange sort, ascending by distance; all four lists are swapped together so each
          // row's residue, atom and shift stay aligned, e.g. distances [0.3, 0.1, 0.2] end as
          // [0.1, 0.2, 0.3].
          for (int j=i+1; j<distances.size(); j++) {
            if (distances.get(j)<distances.get(i)) {
              Collections.swap(ress, i, j);
              Collections.swap(atoms, i, j);
              Collections.swap(ppms, i, j);
              Collections.swap(distances, i, j);
            }
          }
        }
        int n = atoms.size();
        // Each row holds residue, atom, shift and distance as text, in the order of the list's
        // title; numbers are rounded to three decimals.
        String[][] items = new String[n][4];
        for (int i=0; i<atoms.size(); i++) {
          items[i][0]=ress.get(i);
          items[i][1]=atoms.get(i);
          items[i][2]=String.format("%.3f", ppms.get(i));
          //Distance column is the difference between chemical shift of the protein table and the peak
          items[i][3]=String.format("%.3f", distances.get(i));
        }
        this.itemList.setListData(items);
        // The column count is set after the data, restoring the four columns that were reset to
        // zero at the start.
        this.itemList.setColumnCount(4);
      }
    }
  }

  public Project getProject() {
    return this.project;
  }
  public Peak getPeak() {
    return this.peak;
  }
  /**
   * Stores the residue combo text and the selected atom name on the peak for this dimension, then
   * closes; nothing is written to the peak before Assign is pressed.
   */
  public void assignB_actionPerformed(ActionEvent e) {
    this.peak.setResidue(this.peak_fid, (String) this.resCB.getSelectedItem());
    this.peak.setAtom(this.peak_fid, (String) this.atomCB.getSelectedItem());
    this.dispose();
  }

  /**
   * Rebuilds atomCB for the newly chosen residue; a numbered label such as "A12" is cut to its
   * leading letter "A" before AminoAcid.getAtoms is asked for that residue's atom names.
   */
  public void resCB_actionPerformed(ActionEvent e) {
    if (updating) return;
    // Raising the flag keeps the events from atomCB's rebuild out of atomCB_actionPerformed.
    updating=true;
    this.itemList.clearSelection();
    //get the pure residue
    String res = (String) this.resCB.getSelectedItem();
    res = res.trim();
    if (res.matches("[a-zA-Z]\\d+")) //residues are numbered
      res = res.substring(0, 1);
    this.atoms = AminoAcid.getAtoms(res);
    //recreate atom list
    this.atomCB.removeAllItems();
    for (int i=0; i<this.atoms.size(); i++) this.atomCB.addItem(this.atoms.get(i));
    updating=false;
    this.itemList.clearSelection();
  }

  /**
   * A manual atom choice clears the list selection; events fired during a rebuild are skipped.
   */
  public void atomCB_actionPerformed(ActionEvent e) {
    if (updating) return;

    this.itemList.clearSelection();
  }

  /**
   * Closes without touching the peak; a shift already written by updateAtomListB_actionPerformed
   * stays in the atom list.
   */
  public void cancelB_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Clicking the atom specification panel clears the list selection.
   */
  public void jPanel2_mouseClicked(MouseEvent e) {
    this.itemList.clearSelection();
  }

  /**
   * Writes the peak's shift for this dimension into the protein atom list at the selected residue
   * and atom; it returns without change when there is no atom list or the residue number taken
   * from the combo text is negative.
   */
  public void updateAtomListB_actionPerformed(ActionEvent e) {
    String group = (String) this.resCB.getSelectedItem();
    if (this.project.getAtomList() == null) return;
    int seqno = this.project.getSequence().extractResidueID(group);
    if (seqno<0) return;
    String res = this.project.getSequence().getResidue(seqno);
    String atom = (String) this.atomCB.getSelectedItem();
    Double ppm = this.peak.getChemicalShift(this.peak_fid);
    this.project.getAtomList().setPPM(seqno, res, atom, ppm);
  }

  /**
   * Copies the residue and atom of the released row into the combos by text match.
   */
  public void itemList_mouseReleased(MouseEvent e) {
    int index = this.itemList.getSelectedIndex();
    if (index<0) return;
    String[] strs = (String[]) this.itemList.getSelectedValue();
    String res = strs[0];
    String atom = strs[1];
    for (int i=0; i<this.seqs.size(); i++) {
      // Selecting the residue fires resCB_actionPerformed, which refills atoms and clears the list
      // selection, so the atom search below uses the new residue's names.
      if (this.seqs.get(i).equals(res)) this.resCB.setSelectedIndex(i);
    }
    for (int i=0; i<this.atoms.size(); i++) {
      if (this.atoms.get(i).equals(atom)) this.atomCB.setSelectedIndex(i);
    }
    // The row is selected again because the combo handlers cleared the selection.
    this.itemList.setSelectedIndex(index);
  }

}
