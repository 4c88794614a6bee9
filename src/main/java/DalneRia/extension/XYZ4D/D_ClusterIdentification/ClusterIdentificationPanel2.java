/*
 * Swing wizard page for inspecting and editing peak clusters one at a time, where each cluster has
 * an H/N position, a status, an overlap count and a list of HNCA peak IDs, some of them flagged as
 * i-1. The panel keeps one current cluster taken from the core's shared cluster list; the number
 * field and the navigation buttons replace it, and each switch or edit then calls update, which
 * refills the widgets and peak list and recenters the spectra through displayCluster. Edits to
 * status, overlap, peak membership or position are written straight into the shared cluster
 * objects, redraw the cluster marks through XYZ4Dcore and enable Save. Cancel, Back and Next first
 * call quit to clear marks and HNCA selection, and Next also writes the list to a file before
 * moving to the third page.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.ralvolin.utli.ZYutli;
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
import java.util.HashSet;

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

public class ClusterIdentificationPanel2 extends JPanel
{
 /**
  * Supplies the shared cluster list, the XYZ4D context, file writing and the hosting interface
  * used to switch pages.
  */
 private ClusterIdentificationCore core;

 
 /**
  * The cluster currently shown. It is the same object held in core.clusters, so every edit made
  * through it changes the shared list directly.
  */
 XYZ4DCluster cluster=null;
 /**
  * In inspection mode Next is disabled, the HSQC view is set up with dataset 1 instead of 0, and
  * Save writes ClusterList.txt after an overwrite prompt instead of Cluster_Initial_Draft.txt.
  */
 boolean isInspection=false;

 /**
  * Layout errors from jbInit are only printed, so initialize still runs. initialize uses the core
  * at once, so scc must already hold its clusters and XYZ4D context.
  */
 public ClusterIdentificationPanel2(ClusterIdentificationCore scc,boolean is_inspection)
 {
  core=scc;
  isInspection=is_inspection;
  try
  {
   jbInit();
  }
  catch (Exception e)
  {
   e.printStackTrace();
  }
  initialize();

 }

 BorderLayout borderLayout1 = new BorderLayout();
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
  * The order fixes the mapping between combo index and cluster status, status = index - 1:
  * corrupted -1, normal 0, overlapped 1, suspected 2, side-chain 3.
  */
 String [] status_strings ={"corrupted","normal" ,"overlapped","suspected","side-chain"};
 JComboBox statusCB = new JComboBox(status_strings);
 BorderLayout borderLayout9 = new BorderLayout();
 JLabel overlapL = new JLabel();
 /**
  * Index i stands for i + 2 amides, so index 0 is 2 and index 13 is 15; update and
  * overlapCB_actionPerformed both rely on this offset.
  */
 String [] overlapno_strings ={"2","3" ,"4","5","6","7","8","9","10","11","12","13","14","15"};
 JComboBox overlapCB = new JComboBox(overlapno_strings);
 GridLayout gridLayout3 = new GridLayout();
 JPanel jPanel14 = new JPanel();
 JPanel jPanel15 = new JPanel();
 BorderLayout borderLayout10 = new BorderLayout();
 BorderLayout borderLayout11 = new BorderLayout();
 JLabel hppmL = new JLabel();
 JLabel jLabel7 = new JLabel();
 JLabel nppmL = new JLabel();
 JLabel jLabel9 = new JLabel();
 TitledBorder titledBorder1 = new TitledBorder(" HNCA Peak List : ");
 JScrollPane jScrollPane1 = new JScrollPane();
 BorderLayout borderLayout12 = new BorderLayout();
 JPanel jPanel16 = new JPanel();
 JList peaklistL = new JList();
 FlowLayout flowLayout2 = new FlowLayout();
 JButton separateB = new JButton();
 JButton addB = new JButton();
 JButton i_1B = new JButton();
 JButton delB = new JButton();
 JButton saveB = new JButton();
 JButton updateB = new JButton();
 JButton gridB = new JButton();
 JPanel jPanel17 = new JPanel();
 BorderLayout borderLayout13 = new BorderLayout();
 JLabel markL = new JLabel();

 private void jbInit() throws Exception
 {
  gridB.setIcon(Icons.getIcon(33));
  this.setLayout(borderLayout1);
  cancelB.setText("Cancel");
  cancelB.addActionListener(new ClusterIdentificationPanel2_cancelB_actionAdapter(this));
  nextB.setText("Next >");
  nextB.addActionListener(new ClusterIdentificationPanel2_nextB_actionAdapter(this));
  backB.setText("< Back");
  backB.addActionListener(new ClusterIdentificationPanel2_backB_actionAdapter(this));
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
  jLabel2.setFont(new java.awt.Font("Arial", Font.ITALIC, 15));
  jLabel2.setForeground(new Color(255, 150, 0));
  jLabel2.setText("P. 2/3   ");
  jPanel5.setLayout(borderLayout4);
  jPanel6.setLayout(gridLayout1);
  gridLayout1.setColumns(1);
  gridLayout1.setRows(3);
  gridLayout1.setVgap(5);
  jPanel7.setLayout(borderLayout5);
  goB.setText("Go");
  goB.addActionListener(new ClusterIdentificationPanel2_goB_actionAdapter(this));
  jLabel3.setText("  Cluster NO. :");
  noTF.setPreferredSize(new Dimension(50, 20));
  noTF.addActionListener(new ClusterIdentificationPanel2_noTF_actionAdapter(this));
  jPanel11.setLayout(gridLayout2);
  gridLayout2.setColumns(2);
  gridLayout2.setHgap(5);
  prevcluB.setText("<< Prev");
  prevcluB.addActionListener(new ClusterIdentificationPanel2_prevcluB_actionAdapter(this));
  nextcluB.setText("Next >>");
  nextcluB.addActionListener(new ClusterIdentificationPanel2_nextcluB_actionAdapter(this));
  jPanel10.setLayout(borderLayout6);
  borderLayout5.setHgap(5);
  jPanel9.setLayout(borderLayout7);
  jPanel13.setLayout(borderLayout8);
  jLabel4.setText("  Status : ");
  jPanel12.setLayout(borderLayout9);
  overlapL.setText("Number of Amides ");
  borderLayout7.setHgap(10);
  overlapCB.setMinimumSize(new Dimension(50, 21));
  overlapCB.setPreferredSize(new Dimension(50, 19));
  overlapCB.setEditable(false);
  overlapCB.setMaximumRowCount(4);
  overlapCB.addActionListener(new ClusterIdentificationPanel2_overlapCB_actionAdapter(this));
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
  jPanel16.setLayout(flowLayout2);
  separateB.setText("Separate");
  separateB.addActionListener(new ClusterIdentificationPanel2_separateB_actionAdapter(this));
  addB.setText("Add");
  addB.addActionListener(new ClusterIdentificationPanel2_addB_actionAdapter(this));
  i_1B.setText("i-1");
  i_1B.addActionListener(new ClusterIdentificationPanel2_i_1B_actionAdapter(this));
  flowLayout2.setVgap(0);
  borderLayout6.setHgap(5);
  delB.setText("Delete");
  delB.addActionListener(new ClusterIdentificationPanel2_delB_actionAdapter(this));
  statusCB.addActionListener(new ClusterIdentificationPanel2_statusCB_actionAdapter(this));
  // Save starts disabled, and each edit handler enables it. saveB_actionPerformed disables it
  // again only after a successful write.
  saveB.setEnabled(false);
  saveB.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
  saveB.setForeground(Color.red);
  saveB.setText("Save");
  saveB.addActionListener(new ClusterIdentificationPanel2_saveB_actionAdapter(this));
  updateB.setText("Update");
  updateB.addActionListener(new ClusterIdentificationPanel2_updateB_actionAdapter(this));
  gridB.setMaximumSize(new Dimension(20, 20));
  gridB.setMinimumSize(new Dimension(20, 20));
  gridB.setPreferredSize(new Dimension(20, 20));
  gridB.setText("");
  gridB.addActionListener(new ClusterIdentificationPanel2_gridB_actionAdapter(this));
  jPanel17.setLayout(borderLayout13);
  borderLayout13.setHgap(3);
  peaklistL.addMouseListener(new ClusterIdentificationPanel2_peaklistL_mouseAdapter(this));
  // The header uses the same column widths as the rows built in update, so the titles line up over
  // ID, the i-1 marker, the H, C and N shifts and the height.
  markL.setText(String.format("  %3s  %-5s  %7s  %7s  %7s     %s","ID","(i-1)","H","C","N","DataHeight"));
  add(jPanel1, BorderLayout.CENTER);
  add(jPanel2, BorderLayout.SOUTH);
  jPanel2.add(backB);
  jPanel2.add(saveB);
  jPanel2.add(nextB);
  jPanel2.add(cancelB);
  jPanel4.add(jLabel1, BorderLayout.CENTER);
  jPanel4.add(jLabel2, BorderLayout.EAST);
  jPanel1.add(jPanel4, BorderLayout.NORTH);
  jPanel1.add(jPanel5, BorderLayout.CENTER);
  jPanel5.add(jPanel3, BorderLayout.CENTER);
  jPanel5.add(jPanel6, BorderLayout.NORTH);
  jPanel6.add(jPanel7);
  jPanel6.add(jPanel9);
  jPanel6.add(jPanel8);
  jPanel8.add(jPanel14);
  jPanel8.add(jPanel15);
  jPanel7.add(jPanel10, BorderLayout.WEST);
  jPanel7.add(jPanel11, BorderLayout.CENTER);
  jPanel11.add(prevcluB);
  jPanel11.add(nextcluB);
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
  jPanel8.add(jPanel17);
  jPanel15.add(jLabel9, BorderLayout.WEST);
  jPanel3.add(markL,BorderLayout.NORTH);
  jPanel3.add(jScrollPane1, BorderLayout.CENTER);
  jScrollPane1.getViewport().add(peaklistL, null);
  jPanel3.add(jPanel16, BorderLayout.SOUTH);
  jPanel16.add(addB);
  jPanel16.add(i_1B);
  jPanel16.add(delB);
  jPanel16.add(separateB);
  jPanel17.add(updateB, BorderLayout.CENTER);
  jPanel17.add(gridB, BorderLayout.EAST);
 }

 public void setCore(ClusterIdentificationCore core)
 {
  this.core=core;
 }

 public ClusterIdentificationCore getCore()
 {
  return this.core;
 }

 /**
  * The order matters: updateSpectra sets up the datasets and label settings first, then all five
  * dimension orders are corrected and the views synchronized, and only then is the first cluster's
  * mark drawn and the widgets filled.
  */
 public void initialize()
 {
  updateSpectra();

  if(isInspection)
   nextB.setEnabled(false); 

  // This assumes a non-empty cluster list, and the first entry is shown first.
  cluster=this.getCore().clusters.get(0);
  
  // synchronize spectra
  XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),0);
  XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),1);
  XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),2);
  XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),3);
  XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),4); 
  XYZ4Dcore.SynchronizeSpectra(getCore().getXYZ4D(),true,true,true,false,true);
  
  // gridmode already holds 1 here, because field initializers run before the constructor body that
  // calls initialize.
  XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);

  update();
 }

 /**
  * Each block runs only when its spectrum view exists, initializes its dataset and corrects the
  * dimension order for its index, 0 to 4. One synchronization across all five views then follows.
  */
 public void updateSpectra()
 {
  // preparation
  XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
  SpectrumView hsqc=par.getHSQC(true);
  if(hsqc!=null)
  {
   // The HSQC dataset and its label status depend on the mode: dataset 0 outside inspection,
   // dataset 1 in inspection.
   if(! isInspection)
   {
    par.initializeHSQCdataset(0);
    hsqc.getSpectrumparameters().setPeakLabelStatus(0);
   }
   else
   {
    if(isInspection)
    {
     par.initializeHSQCdataset(1);
     hsqc.getSpectrumparameters().setPeakLabelStatus(3);
    }
   }

   XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),0);
  }

  SpectrumView hnca=par.getHNCA(true);
  if(hnca!=null)
  {
   par.initializeHNCAdataset();
   hnca.getSpectrumparameters().setPeakLabelStatus(1);
   hnca.getSpectrumparameters().setVisibleDepth(1);
   XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),1);
  }

  SpectrumView hncoca=par.getHNCOCA(true);
  if(hncoca!=null)
  {
   par.initializeHNCOCAdataset();
   hncoca.getSpectrumparameters().setPeakLabelStatus(0);
   hncoca.getSpectrumparameters().setVisibleDepth(1);
   XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),2);
  }

  SpectrumView cch=par.getCCH(false);
  if(cch!=null)
  {
   par.initializeCCHdataset();
   cch.getSpectrumparameters().setPeakLabelStatus(0);
   XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),3);
  }

  SpectrumView noe=par.get4DNOE(false);
  if(noe!=null)
  {
   par.initializeNOEdataset();
   noe.getSpectrumparameters().setPeakLabelStatus(0);
   XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),4);
  }

  XYZ4Dcore.SynchronizeSpectra(getCore().getXYZ4D(),true,true,true,true,true);
 }

 /**
  * Runs before each page change. It removes the cluster and HSQC marks and clears the selection
  * and highlighting left in the XYZ4D_HNCA dataset, for example by peaklistL_mouseReleased, then
  * refreshes the HNCA view's marks if that view exists.
  */
 public void quit()
 {
  XYZ4Dcore.clearClusterMark(getCore().getXYZ4D());
  XYZ4Dcore.clearHSQCMark(core.getXYZ4D());

  DataSet hncads=this.getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA");
  hncads.deselectAll();
  hncads.dehighlightAll();

  XYZ4Dparameters par=this.getCore().getXYZ4D().getParameters();
  SpectrumView hnca=par.getHNCA(false);
  if(hnca!=null)
   hnca.getSpectrumcontrolpanel().markRefresh();
 }

 /**
  * Refreshes every widget from the current cluster; a null cluster leaves them untouched.
  */
 public void update()
 {
  XYZ4DCluster clu=cluster;
  if(clu==null)
   return;

  noTF.setText(clu.getID()+"");
  // setSelectedIndex fires the combo's action listener, but statusCB_actionPerformed returns early
  // because the status already matches, so a refresh does not enable Save. Example: status 2
  // selects index 3, "suspected".
  statusCB.setSelectedIndex(clu.getStatus()+1);

  overlapL.setEnabled(false);
  overlapCB.setEnabled(false);
  // Only an overlapped cluster (status 1) enables the amide count. A count of 4 selects index 2,
  // while a count outside 2..15 leaves the combo on its previous entry.
  if( clu.getStatus()== 1)
  {
   overlapL.setEnabled(true);
   overlapCB.setEnabled(true);
   if( clu.getOverlappedClustersNumber()<=15
     && clu.getOverlappedClustersNumber()>=2)
    overlapCB.setSelectedIndex(clu.getOverlappedClustersNumber()-2);
  }

  hppmL.setText(String.format("%.4f",clu.getHppm()));
  nppmL.setText(String.format("%.4f",clu.getNppm()));

  // The list is cleared first so a cluster without peaks shows an empty list. That case returns
  // before displayCluster, so the spectra are not recentered.
  peaklistL.setListData(new String[0]);
  if(clu.getHNCApeakIDs().size()<=0)
   return;

  String [] peaks=new String[clu.getHNCApeakIDs().size()];
  for(int i=0;i<clu.getHNCApeakIDs().size();i++)
  {
   int peakid=clu.getHNCApeakIDs().get(i).intValue();
   String prev=" "; // previous peak marker "*"
   if(clu.getPrevHNCApeakIDs().contains(peakid))
    prev="*";

   // The result columns follow the header: [0] H, [1] C, [2] N, [3] height. Row i of the list
   // matches index i of getHNCApeakIDs, which the delete, separate, i-1 and mouse handlers rely
   // on.
   double[] ppms=XYZ4Dcore.HNCAPeakDetecting(getCore().getXYZ4D(),peakid);
   peaks[i]=String.format("  %3d  %-5s  %7.3f  %7.3f  %7.3f     %.2E",
     peakid,prev,ppms[0],ppms[1],ppms[2],ppms[3]);
  }

  peaklistL.setListData(peaks);
  displayCluster();
 }//~

 /**
  * Re-applies the spectrum setup and centers the views on the cluster's H/N position. The cluster
  * must be non-null, which update checks before calling this.
  */
 public void displayCluster()
 {
  updateSpectra();
  
  XYZ4DCluster clu=cluster;
  double nppm=clu.getNppm();
  double hppm=clu.getHppm();

  XYZ4Dcore.DisplayHN(getCore().getXYZ4D(),hppm,nppm,true);
 }//~

 /**
  * Sets the cluster position to the plain mean of its peaks' H (ppms[0]) and N (ppms[2]) shifts;
  * for example, H shifts 8.10 and 8.30 give 8.20.
  */
 public void updateClusterPosition()
 {
  if(cluster.getHNCApeakIDs().size()==0)
   return;
  double totalhppm=0.0;
  double totalnppm=0.0;
  for(int i=0;i<cluster.getHNCApeakIDs().size();i++)
  {
   double[] ppms=XYZ4Dcore.HNCAPeakDetecting(getCore().getXYZ4D()
     ,cluster.getHNCApeakIDs().get(i).intValue());
   totalhppm+=ppms[0];
   totalnppm+=ppms[2];
  }
  // An empty cluster returns above and keeps its previous position.
  double hppm=totalhppm/cluster.getHNCApeakIDs().size();
  double nppm=totalnppm/cluster.getHNCApeakIDs().size();
  cluster.setHppm(hppm);
  cluster.setNppm(nppm);

 }//~

 /**
  * Cluster mark display mode, cycled through 1, 2 and 3 by gridB and passed to each addClusterMark
  * call. goB and the prev/next buttons redraw the mark only in mode 1, while the edit handlers
  * redraw it in any mode.
  */
 int gridmode=1;

 //==============================================================
 // Listensers
 //==============================================================
 public void cancelB_actionPerformed(ActionEvent e)
 {
  // quit runs before dispose so marks and HNCA selection do not stay in the spectrum views.
  quit();
  this.getCore().getInterface().dispose();
 }// ~ cancel button

 public void backB_actionPerformed(ActionEvent e)
 {
  quit();
  this.getCore().getInterface().activePanel1();
 }

 /**
  * Collects the clusters with status 2 (suspected) and asks whether to skip them. Only an explicit
  * No keeps the page open, so closing the dialog also proceeds. The message lists IDs only when
  * there are at most ten such clusters.
  */
 public void nextB_actionPerformed(ActionEvent e)
 {
  ArrayList<Integer> suspected_ids=new ArrayList<Integer>();
  for(int i=0;i<getCore().clusters.size();i++)
  {
   if( getCore().clusters.get(i).getStatus()==2)
    suspected_ids.add(getCore().clusters.get(i).getID());
  }

  if(suspected_ids.size()>0)
  {
   String info="";
   if(suspected_ids.size()==1)
    info="There is a suspected cluster ( ID="
      +suspected_ids.get(0)+") waiting for inspection."
      +" Do you want to skipp it?";

   else if(suspected_ids.size()<=10)
   {
    String ids=suspected_ids.get(0)+"";
    for(int i=1;i<suspected_ids.size();i++)
     ids+=","+suspected_ids.get(i);
    info="There are "+suspected_ids.size()
    +" suspected clusters waiting for inspection ( ID="
    +ids+"). Do you want to skipp them?";
   }
   else
   {
    info="There are "+suspected_ids.size()
    +" suspected clusters waiting for inspection."
    +" Do you want to skipp it?";
   }

   int answer=-1;
   answer = JOptionPane.showConfirmDialog(this, info, "Question",
       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
   
   if(answer==JOptionPane.NO_OPTION)
    return;
   
  }// ~ if there are suspected ids

  // If writing Cluster_Final_Draft.txt throws, the error is raised and the page does not change;
  // otherwise the wizard moves to panel 3.
  quit();
  
  XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
  try
  {
   String filename=par.getFilePath()+File.separator+"Cluster_Final_Draft.txt";
   getCore().writeToFile(filename);
  }
  catch(IOException exception)
  {
   ZYErrorHandle.raise(exception);
   return;
  }

  getCore().getInterface().activePanel3();
 }// ~ next B


 public void noTF_actionPerformed(ActionEvent e)
 {
  // Pressing Enter in the number field behaves exactly like the Go button.
  goB_actionPerformed(e);
 }// ~ no

 public void goB_actionPerformed(ActionEvent e)
 {
  String str=noTF.getText();
  int n;
  try
  {
   n=Integer.parseInt(str.trim());
  }
  catch(NumberFormatException exception)
  {
   n=-1;
  }
  if(n<1 || n>this.getCore().clusters.size())
  {
   JOptionPane.showMessageDialog(this, "Cluster NO. must be an integer from 1 to "
     +this.getCore().clusters.size()+".","ERROR",JOptionPane.ERROR_MESSAGE);
   return;
  }

  // The typed number n is read at list index n-1, so it must be an integer from 1 to the cluster
  // count; other text shows an error message.
  cluster=this.getCore().clusters.get(n-1);
  if(gridmode==1)
   XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);

  update();
 }// ~ goB

 /**
  * Finds the current cluster's position by ID and steps back one, wrapping from the first entry to
  * the last. If no entry has that ID, the current cluster stays.
  */
 public void prevcluB_actionPerformed(ActionEvent e)
 {
  ArrayList<XYZ4DCluster> clus=this.getCore().clusters;
  int n=cluster.getID();
  for(int i=0;i<clus.size();i++)
  {
   if( n==clus.get(i).getID())
   {
    if(i==0)
     cluster=clus.get(clus.size() -1);
    else
     cluster=clus.get(i-1);
    break;
   }
  }

  if(gridmode==1)
   XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);

  update();
 }// ~ prev clu

 /**
  * The mirror of the previous-cluster handler: it steps forward one, wrapping from the last entry
  * to the first.
  */
 public void nextcluB_actionPerformed(ActionEvent e)
 {
  ArrayList<XYZ4DCluster> clus=this.getCore().clusters;
  int n=cluster.getID();
  for(int i=0;i<clus.size();i++)
  {
   if( n==clus.get(i).getID())
   {
    if(i==clus.size()-1)
     cluster=clus.get(0);
    else
     cluster=clus.get(i+1);
    break;
   }
  }

  if(gridmode==1)
   XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);

  update();
 }// ~ next clu

 public void statusCB_actionPerformed(ActionEvent e)
 {
  if(cluster==null)
   return;

  // Index 0 gives status -1 and index 3 gives status 2, following the status_strings order.
  int status=statusCB.getSelectedIndex()-1;
  // An unchanged status, as when update sets the combo, changes nothing and leaves Save as it is.
  if(cluster.getStatus()==status)
   return;

  cluster.setStatus(status);

  if(status==1)
  {
   overlapL.setEnabled(true);
   overlapCB.setEnabled(true);
  }
  else
  {
   overlapL.setEnabled(false);
   overlapCB.setEnabled(false);
  }

  XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);

  saveB.setEnabled(true);
 }// ~ status

 public void overlapCB_actionPerformed(ActionEvent e)
 {
  if(cluster==null)
   return;

  // Index 0 means two amides, so the stored count is index + 2, the reverse of update's count - 2.
  int overlap=overlapCB.getSelectedIndex()+2;
  if(cluster.getOverlappedClustersNumber()==overlap)
   return;
  cluster.setOverlappedClustersNumber(overlap);

  saveB.setEnabled(true);
 }// ~ overlap

 /**
  * The dialog writes the typed text into result[0] and the pressed button into result[1], both
  * read after setVisible returns. Cancel does nothing, OK adds an existing HNCA peak by ID, and
  * Create builds a new HNCA peak from one selected HNCOCA peak.
  */
 public void addB_actionPerformed(ActionEvent e)
 {
  String [] result=new String [2];
  AddPeakDialog dialog=new AddPeakDialog(this.getCore().getInterface(),result);
  dialog.setVisible(true);
  String in=result[1];
  if(in.equals("Cancel"))
  {
   return;
  }
  else if(in.equals("OK"))
  {
   int n=-999;
   try
   {
    n=Integer.parseInt(result[0].trim());
   }
   catch(Exception exception)
   {
    return;
   }

   // Negative IDs and unparsable text are dropped without a message.
   if(n<0)
    return;
   else
    cluster_add_peak(n,false);
  }
  else if(in.equals("Create"))
  {
   // find parameters
   XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
   if(par.getSpectrumID(2)<0)
   {
    JOptionPane.showMessageDialog(null, "HNCOCA spectrum no found.","ERROR",JOptionPane.ERROR_MESSAGE);
    return;
   }
   int hnca_Hfid=par.getOrgFid(1, 0);
   int hnca_Cfid=par.getOrgFid(1, 1);
   int hnca_Nfid=par.getOrgFid(1, 2);
   int hncoca_Hfid=par.getOrgFid(2, 0);
   int hncoca_Cfid=par.getOrgFid(2, 1);
   int hncoca_Nfid=par.getOrgFid(2, 2);
   // resolution estimate
   double hnca_Hres=par.getResolution(1, 0);
   double hnca_Nres=par.getResolution(1, 2);
   double hncoca_Hres=0,hncoca_Nres=0;
   if(par.getSpectrumID(2)>=0)
   {
    hncoca_Hres=par.getResolution(2, 0);
    hncoca_Nres=par.getResolution(2, 2);
   }
   // The match window is twice the summed resolutions of both spectra; for example, H resolutions
   // 0.01 and 0.02 give htol 0.06 ppm.
   double htol=(hnca_Hres+hncoca_Hres)*2;
   double ntol=(hnca_Nres+hncoca_Nres)*2;
   int i;
   Peak p;
   ArrayList<Peak> hncoca_peaklist=new ArrayList();
   DataSet ds=getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA");
   if(ds==null)
   {
    JOptionPane.showMessageDialog(null, "HNCOCA Dataset no found.","ERROR",JOptionPane.ERROR_MESSAGE);
    return;
   }
   hncoca_peaklist=ds.getPeakList();

   // -999.999 means no match yet. Any stored shift is above -999.0, so the check at each hit tells
   // whether a match was already found.
   double cppm=-999.999;
   double ph,pn;
   double hdis,ndis;
   double hppm=cluster.getHppm();
   double nppm=cluster.getNppm();
   double hncoca_nlow=par.getLowlimit(2, 2);
   double hncoca_nup=par.getUplimit(2, 2);
   // fold the N shift into the HNCOCA spectral window
   if(cluster.getNppm()>hncoca_nup)
   {
    // Shifts by whole spectral widths until the value is inside the window; for example, a window
    // of 100 to 130 turns N 135 into 105. Only this folded copy is used for matching, and the new
    // peak keeps the cluster's own N.
    do
    {
     nppm-=hncoca_nup-hncoca_nlow;
    }
    while(nppm>hncoca_nup);
   }
   else if(cluster.getNppm()<hncoca_nlow)
   {
    do
    {
     nppm+=hncoca_nup-hncoca_nlow;
    }
    while(nppm<hncoca_nlow);
   }

   // Only peaks the user has selected and whose status is not negative are counted. Exactly one
   // must fall within both tolerances; otherwise an error is shown and nothing is added.
   for(i=0;i<hncoca_peaklist.size();i++)
   {
    p=hncoca_peaklist.get(i);
    if(p.getStatus()<0)
     continue;

    if(! p.isSelected())
     continue;
    ph=p.getChemicalShift(hncoca_Hfid);
    pn=p.getChemicalShift(hncoca_Nfid);
    hdis=StrictMath.abs(ph-hppm);
    ndis=StrictMath.abs(pn-nppm);

    if(hdis<=htol && ndis<=ntol)
    {
     if(cppm>-999.0)
     {
      JOptionPane.showMessageDialog(null,
        "More than one HNCOCA peaks have been selected.","ERROR",JOptionPane.ERROR_MESSAGE);
      return;
     }
     cppm=p.getChemicalShift(hncoca_Cfid);
    }

   }// ~ i

   if(cppm<-999.0)
   {
    JOptionPane.showMessageDialog(null,
      "No suitable HNCOCA peak has been selected.","ERROR",JOptionPane.ERROR_MESSAGE);
    return;
   }

   // add dummy peak
   SpectrumView hnca=par.getHNCA(true);
   // The new HNCA peak sits at the cluster's H and N with the matched HNCOCA carbon shift and
   // height 1, and it is then added to the current cluster as an i-1 peak.
   p=new Peak();
   p.setDimensionCount(hnca.getSpectrumparameters().getSpectrum().getDimensionCount());

   p.setPosition(hnca_Hfid, cluster.getHppm());
   p.setPosition(hnca_Nfid, cluster.getNppm());
   p.setPosition(hnca_Cfid, cppm);
   p.setDataHeight(1);
   getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA").addPeak(p);
   hnca.getSpectrumcontrolpanel().markRefresh();

   cluster_add_peak(p.getID(),true);

  }

 }


 /**
  * Appends the ID even if it is already in the list, and when isPrevHNCApeak is set also marks it
  * i-1. It then moves the position toward the peak: size is the ID count after the add plus one,
  * so with 2 IDs size is 3 and the new H is old*2/3 + peakH/3.
  */
 public void cluster_add_peak(int peakid,boolean isPrevHNCApeak)
 {
  int n=peakid;
  double [] ppms=XYZ4Dcore.HNCAPeakDetecting(getCore().getXYZ4D(),n);
  if(ppms[0]<-990)
  {
   // peak lookup failed
   return;
  }

  cluster.getHNCApeakIDs().add(n);
  if(isPrevHNCApeak)
   cluster.getPrevHNCApeakIDs().add(n);

  int size=cluster.getHNCApeakIDs().size()+1;
  double hppm=cluster.getHppm()*(size-1)/size+ppms[0]/size;
  double nppm=cluster.getNppm()*(size-1)/size+ppms[2]/size;
  cluster.setHppm(hppm);
  cluster.setNppm(nppm);

  XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);
  update();

  saveB.setEnabled(true);
 }//~

 /**
  * Removes the selected rows by list index, highest first, so each removal does not shift an index
  * still to be removed; for example, rows 1 and 3 are removed as 3 and then 1. The position is
  * then re-averaged over the remaining peaks.
  */
 public void delB_actionPerformed(ActionEvent e)
 {
  int [] delpeaks=peaklistL.getSelectedIndices();
  if(delpeaks.length==0)
   return;

  for(int i=delpeaks.length-1;i>=0;i--)
   cluster.getHNCApeakIDs().remove(delpeaks[i]);
  this.updateClusterPosition();
  XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);
  update();

  saveB.setEnabled(true);
 }

 /**
  * Moves the selected peaks into a new cluster with status 2 (suspected) and carries their i-1
  * flags along. The old cluster's position is recomputed first, then the page switches to the new
  * cluster and averages its position.
  */
 public void separateB_actionPerformed(ActionEvent e)
 {
  int [] delpeaks=peaklistL.getSelectedIndices();
  if(delpeaks.length==0)
   return;

  ArrayList<Integer> ids=new ArrayList<Integer>();
  ArrayList<Integer> prevIds=new ArrayList<Integer>();
  for(int i=delpeaks.length-1;i>=0;i--)
  {
   Integer movedId=cluster.getHNCApeakIDs().get(delpeaks[i]);
   ids.add(movedId);
   // remove(Object) drops the i-1 flag if present and reports whether it was there, so only
   // flagged IDs move into prevIds.
   if(cluster.getPrevHNCApeakIDs().remove(movedId))
    prevIds.add(movedId);
   cluster.getHNCApeakIDs().remove(delpeaks[i]);
  }
  this.updateClusterPosition();

  XYZ4DCluster clu=new XYZ4DCluster();
  clu.setStatus(2);
  // The ID equals the new cluster's 1-based position once it is appended, which matches goB's
  // lookup of number n at index n - 1.
  clu.setID(getCore().clusters.size()+1);
  clu.setHNCApeakIDs(ids);
  clu.getPrevHNCApeakIDs().addAll(prevIds);
  getCore().clusters.add(clu);
  cluster=clu;

  updateClusterPosition();

  XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);
  update();
  saveB.setEnabled(true);
 }

 // ============================================================================
 public void saveB_actionPerformed(ActionEvent e)
 {
  // Outside inspection mode the draft file is overwritten without asking.
  String filename=getCore().getXYZ4D().getParameters().getFilePath()+File.separator
  +"Cluster_Initial_Draft.txt";

  if(isInspection)
  {
   filename=this.getCore().getXYZ4D().getParameters().getFilePath()+File.separator
   +"ClusterList.txt";

   File f=new File(filename);
   if(f.exists())
   {
    int answer=-1;
    String info="File:"+filename+" detected. Do you want to overwrite it?";
    answer = JOptionPane.showConfirmDialog(this, info, "Question",
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    // Any answer but Yes, including closing the dialog, cancels the save.
    if(answer!=JOptionPane.YES_OPTION)
     return;
   }

  }

  try
  {
   getCore().writeToFile(filename);
  }
  catch(IOException exception)
  {
   ZYErrorHandle.raise(exception);
   return;
  }

  // Save stays enabled when the write fails, so the user can retry.
  saveB.setEnabled(false);
 }// ~ save cluster list

 public void updateB_actionPerformed(ActionEvent e)
 {
  this.updateClusterPosition();
  XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);
  update();
  saveB.setEnabled(true);
 }// ~

 /**
  * Cycles 1 to 2 to 3 and back to 1, and redraws the current cluster's mark in the new mode.
  */
 public void gridB_actionPerformed(ActionEvent e)
 {
  gridmode++;
  if(gridmode>=4)
   gridmode=1;

  XYZ4Dcore.addClusterMark(getCore().getXYZ4D(),getCore().clusters,cluster.getID(),gridmode);
 }//~

 /**
  * Each mouse release re-applies the spectrum setup, then selects and highlights in the HNCA
  * dataset the peak of each selected row. This happens only when the HNCA view shows XYZ4D_HNCA,
  * and IDs not found there are skipped. Earlier selections are not cleared here; quit clears them.
  */
 public void peaklistL_mouseReleased(MouseEvent e)
 {
  updateSpectra();
  XYZ4Dparameters par=getCore().getXYZ4D().getParameters();

  SpectrumView hnca=par.getHNCA(true);
  if(hnca==null)
   return;

  DataSet hncads=hnca.getSpectrumparameters().getDataset();
  if(hncads==null || !(hncads.getName().equals("XYZ4D_HNCA")))
  {
   return;
  }

  int [] selpeaks=peaklistL.getSelectedIndices();
  if(selpeaks.length==0)
   return;

  Peak p;
  int id;
  for(int i=selpeaks.length-1;i>=0;i--)
  {
   id=cluster.getHNCApeakIDs().get(selpeaks[i]);
   p=hncads.getPeak(id);
   if(p!=null)
   {
    p.setHighlighted(true);
    p.setSelected(true);
   }

  }// ~ i

  hnca.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();

 }// ~

 /**
  * Toggles the i-1 flag of each selected peak: flagged peaks are unflagged and the rest are
  * flagged. For example, with {5, 7} selected and only 7 flagged, 7 is unflagged and 5 is flagged.
  */
 public void i_1B_actionPerformed(ActionEvent e)
 {
  int [] switch_idxs=peaklistL.getSelectedIndices();
  if(switch_idxs.length==0)
   return;

  HashSet<Integer> switch_ids=new HashSet();
  for(int i=switch_idxs.length-1;i>=0;i--)
   switch_ids.add(cluster.getHNCApeakIDs().get(switch_idxs[i]));

  // unmark selected peaks that are already marked as i-1
  int n=cluster.getPrevHNCApeakIDs().size();
  int id;
  // The loop walks backwards because remove(i) removes by index, which would shift entries not yet
  // checked.
  for(int i=n-1;i>=0;i--)
  {
   id=cluster.getPrevHNCApeakIDs().get(i);
   if(switch_ids.contains(id))
   {
    cluster.getPrevHNCApeakIDs().remove(i);
    // Removing the ID from the set keeps it out of the flagging step below.
    switch_ids.remove(id);
   }
  }// ~ i

  // mark the remaining selected peaks as i-1
  if(switch_ids.size()>0)
  {
   int [] ids=ZYutli.getIntArray(switch_ids);
   for(int i=0;i<ids.length;i++)
    cluster.getPrevHNCApeakIDs().add(ids[i]);
  }

  update();
  saveB.setEnabled(true);

 }// ~ i-1

}// ~ end this
