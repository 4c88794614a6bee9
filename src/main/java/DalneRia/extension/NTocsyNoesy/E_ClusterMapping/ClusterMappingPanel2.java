/*
 * Shows the last wizard page of cluster mapping: counts of assigned and unassigned clusters and
 * residues, plus buttons that turn the current mapping into labelled peak lists. The counts and
 * all three auto-assign actions walk the core's SequenceSlots and read each slot's ClusterCard, so
 * their results reflect whatever mapping the core holds at the moment of the call. Each
 * auto-assign action clears autoassing_dataset, opens an AutoAssignDialog with an index (0 for
 * HSQC, 1 for TOCSY, 2 for NOESY, matching the button texts) and goes on only if the field holds a
 * name afterwards. The resulting DataSet is attached to the matching SpectrumView when one exists;
 * navigation, export and finish are delegated to the core.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.AminoAcid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ClusterMappingPanel2 extends JPanel {
   BorderLayout borderLayout1 = new BorderLayout();

   /**
    * Shared mapping state; every count and auto-assign reads SequenceSlots, ClusterCards, Clusters
    * and Sequencal_NOE from it.
    */
   private ClusterMappingCore core;
   /**
    * Target DataSet name for an auto-assign run; the panel is handed to AutoAssignDialog and this
    * field is read only after setVisible returns, with null meaning nothing to write.
    */
   String autoassing_dataset = null;

   JPanel jPanel1 = new JPanel();
   JPanel jPanel2 = new JPanel();
   JButton cancelB = new JButton();
   JButton nextB = new JButton();
   JButton backB = new JButton();
   FlowLayout flowLayout1 = new FlowLayout();
   JLabel jLabel1 = new JLabel();
   JPanel jPanel4 = new JPanel();
   BorderLayout borderLayout3 = new BorderLayout();
   JLabel jLabel2 = new JLabel();
   JPanel resultPanel = new JPanel();
   JPanel jPanel14 = new JPanel();
   BorderLayout borderLayout8 = new BorderLayout();
   JPanel jPanel16 = new JPanel();
   GridLayout gridLayout1 = new GridLayout();
   JLabel jLabel3 = new JLabel();
   JLabel dL = new JLabel();
   JLabel jLabel24 = new JLabel();
   JLabel cL = new JLabel();
   JLabel jLabel26 = new JLabel();
   JLabel bL = new JLabel();
   JLabel jLabel28 = new JLabel();
   JLabel aL = new JLabel();
   BorderLayout borderLayout2 = new BorderLayout();
   JScrollPane jScrollPane1 = new JScrollPane();
   JButton jButton1 = new JButton();
   JButton jButton2 = new JButton();
   JButton jButton3 = new JButton();
   JButton jButton4 = new JButton();
   GridLayout gridLayout2 = new GridLayout();
   JButton jButton7 = new JButton();
   JPanel jPanel3 = new JPanel();
   GridLayout gridLayout3 = new GridLayout();

   /**
    * The core must be set before initialize runs, since initialize reads its cluster cards and
    * sequence slots.
    */
   public ClusterMappingPanel2(ClusterMappingCore scc) {
      this.core = scc;
      try {
         // A failure while building components is only printed, so initialize still runs and fills
         // whatever labels exist.
         jbInit();
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      this.initialize();
   }

   private void jbInit() throws Exception {
      this.setLayout(this.borderLayout1);
      this.cancelB.setText("Cancel");
      this.cancelB.addActionListener(new ClusterMappingPanel2_cancelB_actionAdapter(this));
      this.nextB.setText("Finish");
      this.nextB.addActionListener(new ClusterMappingPanel2_nextB_actionAdapter(this));
      this.backB.setText("< Back");
      this.backB.addActionListener(new ClusterMappingPanel2_backB_actionAdapter(this));
      this.jPanel2.setLayout(this.flowLayout1);
      // Alignment 2 is FlowLayout.RIGHT, so Back, Finish and Cancel sit at the right edge of the
      // bottom bar.
      this.flowLayout1.setAlignment(2);
      this.jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
      this.jPanel1.setLayout(this.borderLayout2);
      this.jLabel1.setFont(new Font("Dialog", 0, 20));
      this.jLabel1.setForeground(Color.darkGray);
      // Alignment 0 is SwingConstants.CENTER; the caption labels below use 11,
      // SwingConstants.TRAILING, so each caption sits flush against its value.
      this.jLabel1.setHorizontalAlignment(0);
      this.jLabel1.setText("Cluster Mapping Results");
      this.jPanel4.setLayout(this.borderLayout3);
      this.jLabel2.setFont(new Font("Arial", 2, 15));
      this.jLabel2.setForeground(new Color(255, 150, 0));
      this.jLabel2.setText("P. 3/3   ");
      this.resultPanel.setLayout(this.gridLayout1);
      this.jPanel14.setLayout(this.borderLayout8);
      this.jPanel16.setLayout(this.gridLayout2);
      // Two columns with zero rows lets GridLayout add rows as needed, so the eight labels added
      // below form four caption/value rows.
      this.gridLayout1.setColumns(2);
      this.gridLayout1.setRows(0);
      this.jLabel3.setHorizontalAlignment(11);
      this.jLabel3.setText("Assigned Cluster : ");
      this.dL.setText("d");
      this.jLabel24.setHorizontalAlignment(11);
      this.jLabel24.setText("Unassigned Residue : ");
      this.cL.setText("c");
      this.jLabel26.setHorizontalAlignment(11);
      this.jLabel26.setText("Assigned Residue : ");
      this.bL.setText("b");
      this.jLabel28.setHorizontalAlignment(11);
      this.jLabel28.setText("Unassigned Cluster : ");
      this.aL.setText("a");
      this.jScrollPane1.setBorder(null);
      this.jButton1.setText("Auto-assign HSQC");
      this.jButton1.addActionListener(new ClusterMappingPanel2_jButton1_actionAdapter(this));
      this.jButton2.setText("Export cluster-mapping detail");
      this.jButton2.addActionListener(new ClusterMappingPanel2_jButton2_actionAdapter(this));
      this.jButton3.setText("Auto-assign NOESY");
      this.jButton3.addActionListener(new ClusterMappingPanel2_jButton3_actionAdapter(this));
      this.jButton4.setText("Export sequence map");
      this.jButton4.addActionListener(new ClusterMappingPanel2_jButton4_actionAdapter(this));
      this.gridLayout2.setColumns(1);
      this.gridLayout2.setHgap(5);
      this.gridLayout2.setRows(0);
      this.gridLayout2.setVgap(3);
      this.jButton7.setText("Auto-assign TOCSY");
      this.jButton7.addActionListener(new ClusterMappingPanel2_jButton7_actionAdapter(this));
      this.jPanel3.setLayout(this.gridLayout3);
      this.gridLayout3.setColumns(1);
      this.gridLayout3.setHgap(5);
      this.gridLayout3.setRows(0);
      this.gridLayout3.setVgap(3);
      this.borderLayout8.setHgap(10);
      this.borderLayout8.setVgap(10);
      this.add(this.jPanel1, "Center");
      // Added in caption-then-value pairs; the order decides which number appears beside which
      // caption, so aL must follow the assigned-cluster caption and so on.
      this.resultPanel.add(this.jLabel3);
      this.resultPanel.add(this.aL);
      this.resultPanel.add(this.jLabel28);
      this.resultPanel.add(this.bL);
      this.resultPanel.add(this.jLabel26);
      this.resultPanel.add(this.cL);
      this.resultPanel.add(this.jLabel24);
      this.resultPanel.add(this.dL);
      this.add(this.jPanel2, "South");
      this.jPanel2.add(this.backB);
      this.jPanel2.add(this.nextB);
      this.jPanel2.add(this.cancelB);
      this.add(this.jPanel4, "North");
      this.jPanel4.add(this.jLabel1, "Center");
      this.jPanel4.add(this.jLabel2, "East");
      this.jScrollPane1.getViewport().add(this.resultPanel);
      this.jPanel14.add(this.jPanel16, "Center");
      this.jPanel16.add(this.jButton1);
      this.jPanel16.add(this.jButton7);
      this.jPanel16.add(this.jButton3);
      this.jPanel1.add(this.jPanel14, "South");
      this.jPanel1.add(this.jScrollPane1, "Center");
      this.jPanel14.add(this.jPanel3, "South");
      this.jPanel3.add(this.jButton2);
      this.jPanel3.add(this.jButton4);
   }

   /**
    * Recomputes the four summary counts from the core's current state; it can be called again to
    * refresh the page after the mapping changes.
    */
   public void initialize() {
      this.getCore().getNTocsyNoesy().getParameters();
      // Labels are blanked first so the placeholder letters set in jbInit never remain visible.
      this.aL.setText("");
      this.bL.setText("");
      this.cL.setText("");
      this.dL.setText("");
      int assigned_cluster = 0;
      int unassigned_cluster = 0;
      int assigned_residue = 0;
      int unassigned_residue = 0;

      ClusterCard cc;
      int j;
      // A card counts as assigned only when its status is 2; every other status counts as
      // unassigned, e.g. three cards with statuses 2, 0, 1 give assigned 1, unassigned 2.
      for(j = 0; j < this.getCore().ClusterCards.size(); ++j) {
         cc = this.getCore().ClusterCards.get(j);
         if (cc.getStatus() == 2) {
            ++assigned_cluster;
         } else {
            ++unassigned_cluster;
         }
      }

      for(j = 0; j < this.getCore().SequenceSlots.size(); ++j) {
         SequenceSlot ss = this.getCore().SequenceSlots.get(j);
         // Only slots with status 0 are counted as residues; among them a linked ClusterCard makes
         // the residue assigned, no card makes it unassigned.
         if (ss.getStatus() == 0) {
            if (ss.getClusterCard() != null) {
               ++assigned_residue;
            } else {
               ++unassigned_residue;
            }
         }
      }

      this.aL.setText(assigned_cluster + "");
      this.bL.setText(unassigned_cluster + "");
      this.cL.setText(assigned_residue + "");
      this.dL.setText(unassigned_residue + "");
   }

   public void setCore(ClusterMappingCore core) {
      this.core = core;
   }

   public ClusterMappingCore getCore() {
      return this.core;
   }

   /**
    * Cancel closes the whole interface without calling finish on the core.
    */
   public void cancelB_actionPerformed(ActionEvent e) {
      this.getCore().getInterface().dispose();
   }

   /**
    * Back returns to the first panel; the mapping state stays in the core, so counts can be
    * recomputed on return.
    */
   public void backB_actionPerformed(ActionEvent e) {
      this.getCore().getInterface().activePanel1();
   }

   public void nextB_actionPerformed(ActionEvent e) {
      this.getCore().finish();
   }

   public void jButton4_actionPerformed(ActionEvent e) {
      this.getCore().exportSequenceMap(this);
   }

   public void jButton2_actionPerformed(ActionEvent e) {
      this.getCore().exportClusterMappingDetail(this);
   }

   /**
    * Builds a new two-dimensional HSQC peak list with one peak per assigned residue, placed at the
    * shifts of its cluster card.
    */
   public void jButton1_actionPerformed(ActionEvent e) {
      // Cleared before the dialog so a name left over from an earlier run cannot cause a write
      // when the dialog is closed without a choice.
      this.autoassing_dataset = null;
      NTocsyNoesyparameters par = this.getCore().getNTocsyNoesy().getParameters();
      AutoAssignDialog aad = new AutoAssignDialog(this, 0);
      aad.setVisible(true);
      if (this.autoassing_dataset != null) {
         DataSet dsf = this.getCore().getNTocsyNoesy().getProject().getDataSetByName(this.autoassing_dataset);
         if (dsf != null) {
            int answer = -1;
            String message = "DataSet: " + this.autoassing_dataset + " already existed. Do you want to overwrite it?";
            // Option type 0 is YES_NO_OPTION and message type 2 is WARNING_MESSAGE; any answer
            // other than YES_OPTION (0), including closing the dialog, aborts without changes.
            answer = JOptionPane.showConfirmDialog(this, message, "Attention", 0, 2);
            if (answer != 0) {
               return;
            }

            // The old DataSet is removed before the new one of the same name is added, so the
            // project never holds two sets with that name.
            this.getCore().getNTocsyNoesy().getProject().removeDataSet(this.autoassing_dataset);
         }

         // Dimension indexes for H and N of spectrum 0, used to place each peak's shift, atom and
         // residue in the right dimension.
         int hsqc_Hfid = par.getOrgFid(0, 0);
         int hsqc_Nfid = par.getOrgFid(0, 1);
         ArrayList<Peak> peaks = new ArrayList<>();

         // Same selection rule as the residue count in initialize: slots with status 0 that have a
         // cluster card.
         for(int i = 0; i < this.getCore().SequenceSlots.size(); ++i) {
            SequenceSlot slot = this.getCore().SequenceSlots.get(i);
            if (slot.getStatus() == 0) {
               ClusterCard card = slot.getClusterCard();
               if (card != null) {
                  Peak p = new Peak();
                  // The peak ID is the residue's sequence number, so each residue yields at most
                  // one peak with a distinct ID.
                  p.setID(slot.getSequenceNum());
                  // Label is the one-letter amino-acid code followed by the sequence number, e.g.
                  // code A at position 12 gives A12; the same text is used as residue name in both
                  // dimensions.
                  String assignment = AminoAcid.getAminoAcid1L(slot.getAminoAcid()) + slot.getSequenceNum();
                  p.setLabel(assignment);
                  p.setChemicalShift(hsqc_Hfid, card.getHppm());
                  p.setChemicalShift(hsqc_Nfid, card.getNppm());
                  p.setDimensionCount(2);
                  p.setAtom(hsqc_Hfid, "HN");
                  p.setAtom(hsqc_Nfid, "N");
                  p.setResidue(hsqc_Hfid, assignment);
                  p.setResidue(hsqc_Nfid, assignment);
                  // Peak height carries the slot's mapping score, so displayed intensity reflects
                  // mapping confidence rather than measured signal.
                  p.setDataHeight(slot.getMappingScore());
                  peaks.add(p);
               }
            }
         }

         DataSet ds = new DataSet();
         ds.setName(this.autoassing_dataset);
         ds.setPeakList(peaks);
         this.getCore().getNTocsyNoesy().getProject().addDataSet(ds);
         // The spectrum view may be absent; the DataSet is still added to the project, only the
         // display update is skipped.
         SpectrumView sv = par.getSpectrum(0, false);
         if (sv != null) {
            sv.getSpectrumparameters().setDataset(ds);
            sv.getSpectrumparameters().setPeakLabelStatus(2);
            sv.getSpectrumcontrolpanel().markRefresh();
         }

      }
   }

   /**
    * Relabels TOCSY peaks: each peak ID that a mapped cluster lists as one of its TOCSY peaks
    * receives that cluster's residue label.
    */
   public void jButton7_actionPerformed(ActionEvent e) {
      this.autoassing_dataset = null;
      NTocsyNoesyparameters par = this.getCore().getNTocsyNoesy().getParameters();
      int Hfid = par.getOrgFid(1, 0);
      int Cfid = par.getOrgFid(1, 1);
      int Nfid = par.getOrgFid(1, 2);
      AutoAssignDialog aad = new AutoAssignDialog(this, 1);
      aad.setVisible(true);
      if (this.autoassing_dataset != null) {
         // Writing back into NTocsyNoesy_TOCSY itself is allowed without confirmation because that
         // set is edited in place below, not replaced.
         if (!this.autoassing_dataset.equals("NTocsyNoesy_TOCSY")) {
            DataSet dsf = this.getCore().getNTocsyNoesy().getProject().getDataSetByName(this.autoassing_dataset);
            if (dsf != null) {
               int answer = -1;
               String message = "DataSet: " + this.autoassing_dataset + " already existed. Do you want to overwrite it?";
               answer = JOptionPane.showConfirmDialog(this, message, "Attention", 0, 2);
               if (answer != 0) {
                  return;
               }

               this.getCore().getNTocsyNoesy().getProject().removeDataSet(this.autoassing_dataset);
            }
         }

         // Maps TOCSY peak ID to residue label; if two assigned clusters list the same peak ID,
         // the slot visited later overwrites the earlier label.
         HashMap<Integer, String> assignments = new HashMap<>();

         for(int i = 0; i < this.getCore().SequenceSlots.size(); ++i) {
            SequenceSlot slot = this.getCore().SequenceSlots.get(i);
            if (slot.getStatus() == 0) {
               ClusterCard card = slot.getClusterCard();
               if (card != null) {
                  String res = null;
                  res = AminoAcid.getAminoAcid1L(slot.getAminoAcid()) + slot.getSequenceNum();
                  NTocsyNoesyCluster clu = this.getCore().Clusters.get(card.getClusterID());
                  ArrayList<Integer> tocsyids = new ArrayList<>();
                  // A card whose cluster ID is missing from Clusters contributes no peaks but is
                  // not an error.
                  if (clu != null) {
                     tocsyids = clu.getTOCSYpeakIDs();
                  }

                  for(int j = 0; j < tocsyids.size(); ++j) {
                     assignments.put(tocsyids.get(j), res);
                  }
               }
            }
         }

         DataSet ds = null;
         // All peaks come from the source TOCSY DataSet; without it nothing is labelled and the
         // method returns silently.
         DataSet tocsyds = this.getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
         if (tocsyds == null) {
            return;
         }

         // When the target is the source name, peaks of the source set itself are changed;
         // otherwise a renamed clone is changed and the source keeps its peaks.
         if (this.autoassing_dataset.equals("NTocsyNoesy_TOCSY")) {
            ds = tocsyds;
         } else {
            ds = tocsyds.clone(true, false, false);
            ds.setName(this.autoassing_dataset);
         }

         for(int i = 0; i < ds.getPeakList().size(); ++i) {
            Peak p = ds.getPeakList().get(i);
            // Every peak's assignment is cleared first, so peaks not in the map end up unassigned
            // rather than keeping old labels.
            p.clearAssignment();
            if (assignments.containsKey(p.getID())) {
               String hnres = assignments.get(p.getID());
               // The HN and N dimensions get atoms HN and N; the third dimension is given the
               // residue with the unspecified atom name H?.
               p.setAssignment(Hfid, hnres, "HN");
               p.setAssignment(Cfid, hnres, "H?");
               p.setAssignment(Nfid, hnres, "N");
            }
         }

         SpectrumView sv = par.getSpectrum(1, false);
         if (sv != null) {
            sv.getSpectrumparameters().setDataset(ds);
            sv.getSpectrumparameters().setPeakLabelStatus(2);
            sv.getSpectrumcontrolpanel().markRefresh();
         }

      }
   }

   /**
    * Relabels NOESY peaks from each mapped cluster's intra and inter NOE peak lists, adding the
    * preceding residue for sequential inter peaks.
    */
   public void jButton3_actionPerformed(ActionEvent e) {
      this.autoassing_dataset = null;
      NTocsyNoesyparameters par = this.getCore().getNTocsyNoesy().getParameters();
      int Hfid = par.getOrgFid(2, 0);
      int Cfid = par.getOrgFid(2, 1);
      int Nfid = par.getOrgFid(2, 2);
      AutoAssignDialog aad = new AutoAssignDialog(this, 2);
      aad.setVisible(true);
      if (this.autoassing_dataset != null) {
         if (!this.autoassing_dataset.equals("NTocsyNoesy_NOESY")) {
            DataSet dsf = this.getCore().getNTocsyNoesy().getProject().getDataSetByName(this.autoassing_dataset);
            if (dsf != null) {
               int answer = -1;
               String message = "DataSet: " + this.autoassing_dataset + " already existed. Do you want to overwrite it?";
               answer = JOptionPane.showConfirmDialog(this, message, "Attention", 0, 2);
               if (answer != 0) {
                  return;
               }

               this.getCore().getNTocsyNoesy().getProject().removeDataSet(this.autoassing_dataset);
            }
         }

         HashMap<Integer, String> assignments = new HashMap<>();
         // intra_assignments and inter_assignments are used as membership sets plus, for inter
         // peaks, the label of the preceding residue; assignments holds the residue that owns the
         // HN and N dimensions.
         HashMap<Integer, String> intra_assignments = new HashMap<>();
         HashMap<Integer, String> inter_assignments = new HashMap<>();

         for(int i = 0; i < this.getCore().SequenceSlots.size(); ++i) {
            SequenceSlot slot = this.getCore().SequenceSlots.get(i);
            if (slot.getStatus() == 0) {
               ClusterCard card = slot.getClusterCard();
               if (card != null) {
                  String res = null;
                  res = AminoAcid.getAminoAcid1L(slot.getAminoAcid()) + slot.getSequenceNum();
                  String pres = null;
                  SequenceSlot pslot = slot.getPreviousSequenceSlot();
                  // The preceding residue label is built only when that slot exists and its status
                  // is below 2; otherwise pres stays null.
                  if (pslot != null && pslot.getStatus() < 2) {
                     pres = AminoAcid.getAminoAcid1L(pslot.getAminoAcid()) + pslot.getSequenceNum();
                  }

                  NTocsyNoesyCluster clu = this.getCore().Clusters.get(card.getClusterID());
                  ArrayList<Integer> noeids = new ArrayList<>();
                  if (clu != null) {
                     noeids = clu.getIntraNOEpeakIDs();
                  }

                  int j;
                  for(j = 0; j < noeids.size(); ++j) {
                     assignments.put(noeids.get(j), res);
                     // Stored even when pres is null, because only the key is checked later: intra
                     // peaks get the current residue in the third dimension.
                     intra_assignments.put(noeids.get(j), pres);
                  }

                  noeids = new ArrayList<>();
                  if (clu != null) {
                     noeids = clu.getInterNOEpeakIDs();
                  }

                  for(j = 0; j < noeids.size(); ++j) {
                     assignments.put(noeids.get(j), res);
                     // Only inter peak IDs listed in the core's Sequencal_NOE get the preceding
                     // residue's label; other inter peaks keep just the HN and N assignment.
                     if (this.getCore().Sequencal_NOE.contains(noeids.get(j))) {
                        inter_assignments.put(noeids.get(j), pres);
                     }
                  }
               }
            }
         }

         DataSet ds = null;
         DataSet noeds = this.getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
         if (noeds == null) {
            return;
         }

         if (this.autoassing_dataset.equals("NTocsyNoesy_NOESY")) {
            ds = noeds;
         } else {
            ds = noeds.clone(true, false, false);
            ds.setName(this.autoassing_dataset);
         }

         for(int i = 0; i < ds.getPeakList().size(); ++i) {
            Peak p = ds.getPeakList().get(i);
            // Cleared first so peaks outside every map lose earlier labels.
            p.clearAssignment();
            int id = p.getID();
            if (assignments.containsKey(id)) {
               String hnres = assignments.get(id);
               p.setAssignment(Hfid, hnres, "HN");
               p.setAssignment(Nfid, hnres, "N");
               // Intra peaks label the third dimension with their own residue, e.g. a peak in
               // cluster mapped to A12 gets A12 in all three dimensions.
               if (intra_assignments.containsKey(id)) {
                  p.setAssignment(Cfid, hnres, "H?");
               }

               // Checked after the intra case, so a peak ID present in both maps ends with the
               // preceding residue's label in the third dimension.
               if (inter_assignments.containsKey(id)) {
                  p.setAssignment(Cfid, inter_assignments.get(id), "H?");
               }
            }
         }

         // Index 2 selects the NOESY spectrum view, matching the dimension indexes read at the
         // start of the method.
         SpectrumView sv = par.getSpectrum(2, false);
         if (sv != null) {
            sv.getSpectrumparameters().setDataset(ds);
            sv.getSpectrumparameters().setPeakLabelStatus(2);
            sv.getSpectrumcontrolpanel().markRefresh();
         }

      }
   }
}
