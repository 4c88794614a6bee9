/*
 * Drives cluster identification for XYZ4D: it holds the working list of clusters, writes that list
 * to text files under the parameters' file path, and turns the final set into peak data in the
 * project. runFullyAutomatic runs Thread_ClusterCreation on this object, waits for it, writes
 * Cluster_Final_Draft.txt and calls finish. finish reloads clusters from a file, and when asked it
 * confirms them, which filters, renumbers, sets tolerances and writes ClusterList.txt. It then
 * builds the XYZ4D_CLUSTER data set, labels HNCA peaks with their cluster and saves the project.
 * Each step reads or replaces the shared clusters field, so they must run in that order.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

public class ClusterIdentificationCore
{
  /**
   * Held as Object but only ever set from the constructor's XYZ4DOverAllControlFrame, so the cast
   * in getXYZ4D always matches.
   */
  private Object XYZ4D = null;
  /**
   * Created together with the core and bound to it, so active() can show the first page without
   * any prior setup.
   */
  private ClusterIdentificationFrame Interface = new ClusterIdentificationFrame(this);

  /**
   * Working list shared by every step; finish replaces it with whatever it reads from file.
   */
  ArrayList<XYZ4DCluster> clusters = new ArrayList<XYZ4DCluster>();

  /**
   * Printed in the draft header in %.4E form; nothing in this class changes either cutoff from 0.
   */
  double WeakPeak_DataHeightValue = 0;
  double StrongPeak_DataHeightValue = 0;

public ClusterIdentificationCore(XYZ4DOverAllControlFrame xyz)
  {
    this.XYZ4D = xyz;
  }

public XYZ4DOverAllControlFrame getXYZ4D()
  {
    return ((XYZ4DOverAllControlFrame)XYZ4D);
  }

  public void setInterface(ClusterIdentificationFrame Interface)
  {
    this.Interface = Interface;
  }

  public ClusterIdentificationFrame getInterface()
  {
    return this.Interface;
  }

  public void active()
  {
    // Resets the window to the first page before showing it, so reopening always starts over.
    this.Interface.activePanel1();
    this.Interface.setVisible(true);
  }

  /**
   * Return codes: 1 means the wait failed, there is no list or the draft can't be written, and 2
   * means no clusters. Otherwise it writes the final draft, as page 2's Next does, and returns
   * finish's result, so 0 is success and 1 is failure.
   */
  public int runFullyAutomatic()
  {
    ZYProgressBar pb = new ZYProgressBar(); //New ZY ProgressBar instance is created.

    pb.setVisible(true);

    Thread_ClusterCreation wat = new Thread_ClusterCreation(pb, this);
    wat.start();
    try
    {
      // Blocks the calling thread until cluster creation ends, so the checks below see the list
      // that thread left.
      wat.join();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return 1;
    }
    pb.dispose(); //ZY ProgressBar  is closed.

    if(clusters == null) //No clusters were generated.
      return 1;

    if(clusters.size() == 0)
      return 2;

    try
    {
      // Writes the draft that finish(false) then reads back, so the file round-trip is part of the
      // automatic path.
      writeToFile(getXYZ4D().getParameters().getFilePath() + File.separator + "Cluster_Final_Draft.txt");
    }
    catch(IOException exception)
    {
      ZYErrorHandle.raise(exception);
      return 1;
    }
    return finish(false);
  }

  public int finish(boolean use_old_file)
  {
    //Load cluster into XYZ4D
    XYZ4Dparameters par = getXYZ4D().getParameters();

    // With false, the draft is read and then confirmed, and confirming writes ClusterList.txt.
    // With true, an earlier ClusterList.txt is read as already confirmed, and the confirm step is
    // skipped.
    if(!use_old_file)
    {
      String infilename = par.getFilePath() + File.separator +"Cluster_Final_Draft.txt";
      try
      {
        clusters = XYZ4Dcore.readClusterFromFile(infilename);
      }
      catch(Exception exp)
      {
        ZYErrorHandle.raise(exp);
        return 1;
      }
      if(confirmClusterIdentification() != 0)
        return 1;
    }
    else
    {
      String infilename = par.getFilePath() + File.separator +"ClusterList.txt";
      try
      {
        clusters = XYZ4Dcore.readClusterFromFile(infilename);
      }
      catch(Exception exp)
      {
        ZYErrorHandle.raise(exp);
        return 1;
      }
    }

    // Runs only after clusters holds the loaded and, if needed, confirmed list, since the new data
    // set is built from it.
    create_HSQC_cluster_peak_list();

    XYZ4Dcore.clearClusterMark(getXYZ4D());

    getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA").compressGrids(false);

    DataSet ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA");
    // HNCOCA data may be absent and is compressed only when found; HNCA and HSQC are used
    // directly.
    if(ds != null)
    {
      ds.compressGrids(false);
    }

    getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC").compressGrids(false);

    // Labelling uses the final cluster labels, so it must follow confirmation and renumbering.
    assignHNCApeaks();

    getXYZ4D().saveProject();
    return 0;
  }

  public int getExpectedPeakNumber()
  {
    if(getXYZ4D().getProject().getSequence() == null)
    {
      JOptionPane.showMessageDialog(null,
                                    "No sequence information has been found for current protein.",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
      // Callers such as writeToFile do not test for -1, so it is written into the header as is.
      return -1;
    }

    ArrayList<String> sequence = getXYZ4D().getProject().getSequence().getAAA();
    // Two peaks per residue minus two, less two per proline. For example, 10 residues with one PRO
    // give 20 - 2 - 2 = 16.
    int expected_peak_num = ((sequence.size() * 2) - 2);
    for (int i = 0; i < sequence.size(); i++)
    {
      String seq = sequence.get(i);
      if (seq.equals("PRO"))
      {
        expected_peak_num = expected_peak_num - 2;
      }
    }
    return expected_peak_num;
  }

  public int getExpectedClusterNumber()
  {
    if(getXYZ4D().getProject().getSequence() == null)
    {
      JOptionPane.showMessageDialog(null,
                                    "No sequence information has been found for current protein.",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
      return -1;
    }

    ArrayList<String> sequence = getXYZ4D().getProject().getSequence().getAAA();
    // One cluster per residue, less one per proline. For example, 10 residues with one PRO give 9.
    int expected_clu_num = sequence.size();
    for (int i = 0; i < sequence.size(); i++)
    {
      String seq = sequence.get(i);
      if (seq.equals("PRO"))
      {
        expected_clu_num--;
      }
    }
    return expected_clu_num;
  }

  public void writeToFile(String filename) throws IOException
  {
    TextFile outfile = new TextFile();
    // Header lines @a to @k hold the counts and cutoffs, and are followed by a column title row
    // and one toString row per cluster.
    outfile.add("# Created at " + new Date());

    int totalpeak = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA").getPeakList().size();
    int expected_peak_num = getExpectedPeakNumber();

    outfile.add("@a :         Total peak : " + totalpeak);
    outfile.add("@b :      Expected peak : " + expected_peak_num);
    outfile.add("@c :   Weak-Peak cutoff : " + String.format("%.4E", WeakPeak_DataHeightValue));
    outfile.add("@d : Strong-Peak cutoff : " + String.format("%.4E", StrongPeak_DataHeightValue));
    outfile.add("");

    int totalclu = clusters.size();
    int expected_clu_num = getExpectedClusterNumber();

    int clu_corrupted = 0;
    int clu_normal = 0;
    int clu_overlapped = 0;
    int clu_overlappedres = 0;
    int clu_suspected = 0;
    int clu_sidechain = 0;

    // Statuses outside -1..3 still count in the total but fall into no category.
    for (int i = 0; i < clusters.size(); i++)
    {
      int s = clusters.get(i).getStatus();
      int o = clusters.get(i).getOverlappedClustersNumber();
      switch(s)
      {
        case -1: //corrupted
        {
          clu_corrupted++;
          break;
        }
        case 0: //normal
        {
          clu_normal++;
          break;
        }
        case 1: //overlapped
        {
          clu_overlapped++;
          // Sums the overlap counts of overlapped clusters, shown in brackets. For example, two
          // overlapped clusters with 2 and 3 print "2(5)".
          clu_overlappedres = clu_overlappedres + o;
          break;
        }
        case 2: //suspected
        {
          clu_suspected++;
          break;
        }
        case 3: //side-chain
        {
          clu_sidechain++;
          break;
        }
      }
    }

    outfile.add("@e :      Total cluster : " + totalclu);
    outfile.add("@f :   Expected cluster : " + expected_clu_num);
    outfile.add("@g :     Normal cluster : " + clu_normal);
    outfile.add("@h : Overlapped cluster : " + clu_overlapped + "(" + clu_overlappedres + ")");
    outfile.add("@i :  Suspected cluster : " + clu_suspected);
    outfile.add("@j : Side-chain cluster : " + clu_sidechain);
    outfile.add("@k :  Corrupted cluster : " + clu_corrupted);
    outfile.add("");

    outfile.add("ID  Label  Status  Overlapped  Hppm  Nppm  DataHeight_max  DataHeight_min  Tolerance HNCA-peak-IDs (i-1)HNCA-peak-IDs Sinp-System-IDs");
    outfile.add("");

    for(int i = 0; i < clusters.size(); i++)
    {
      outfile.add(clusters.get(i).toString());
    }
    outfile.write(filename);
  }

  public void create_HSQC_cluster_peak_list()
  {
    XYZ4Dparameters par = getXYZ4D().getParameters();
    // Uses the fids of spectrum 0's first two dimensions as the H and N axes of the cluster peaks.
    int hsqc_Hfid = par.getOrgFid(0, 0);
    int hsqc_Nfid = par.getOrgFid(0, 1);

    ArrayList<Peak> clupeaks = new ArrayList<Peak>();
    for(int i = 0; i < clusters.size(); i++)
    {
      XYZ4DCluster clu = clusters.get(i);
      // Each cluster becomes one 2-D peak with the same ID and label, placed at the cluster's H/N
      // ppm, with the cluster's maximum height narrowed to float.
      Peak p = new Peak();
      p.setID(clu.getID());
      p.setLabel(clu.getLabel());
      p.setChemicalShift(hsqc_Hfid, clu.getHppm());
      p.setChemicalShift(hsqc_Nfid, clu.getNppm());
      p.setDimensionCount(2);
      p.setDataHeight((float) clu.getDataHeight_max());
      clupeaks.add(p);
    }

    // Removing first replaces any earlier XYZ4D_CLUSTER set instead of adding a second one.
    // setProject adds the new set to the project.
    getXYZ4D().getProject().removeDataSet("XYZ4D_CLUSTER");
    DataSet ds = new DataSet();
    ds.setName("XYZ4D_CLUSTER");
    ds.setProject(getXYZ4D().getProject());
    ds.setPeakList(clupeaks);
  }

  public int confirmClusterIdentification()
  {
    XYZ4Dparameters par = getXYZ4D().getParameters();
    //=============================================================================
    //      STEP 1 . Set all SUSPECTED Cluster to NORMAL or OVERLAPPED
    //=============================================================================
    for(int i = 0; i < clusters.size(); i++)
    {
      XYZ4DCluster clu = clusters.get(i);
      // Must run before step 2, or every suspected cluster would be dropped instead of kept.
      if(clu.getStatus() == 2)
      {
        int peakno = clu.getHNCApeakIDs().size();
        if(peakno <= 2)
        {
          clu.setStatus(0);
        }
        if(peakno > 2)
        {
          clu.setStatus(1);
          // Integer division: 3 or 4 peaks give 2 overlapped clusters, and 5 peaks give 3.
          clu.setOverlappedClustersNumber((peakno - 1) / 2 + 1);
        }
      }
    }

    //=============================================================================
    //      STEP 2 . Remove all cluster that are NOT Normal or Overlapped
    //=============================================================================
    for (int i = clusters.size() - 1; i >= 0; i--)
    {
      int s = clusters.get(i).getStatus();
      if (s != 0 && s != 1)
        clusters.remove(i);
    }

    //=============================================================================
    //      STEP 3 . Re-number Cluster
    //=============================================================================
    for (int i = 0; i < clusters.size(); i++)
    {
      // IDs restart at 1 after removal, so labels run CLU1, CLU2 and so on with no gaps.
      int id = i + 1;
      XYZ4DCluster clu = clusters.get(i);
      clu.setID(id);
      clu.setLabel("CLU" + id);
    }

    //=============================================================================
    //      STEP 4 . Calculate Cluster Tolerances
    //=============================================================================
    for (int i = 0; i < clusters.size() - 1; i++)
    {
      XYZ4DCluster clu1 = clusters.get(i);
      double x1 = clu1.getHppm();
      double y1 = clu1.getNppm();

      for (int j = i + 1; j < clusters.size(); j++)
      {
        XYZ4DCluster clu2 = clusters.get(j);
        double dis = XYZ4Dcore.calc_PeakDistance(x1, y1, clu2.getHppm(), clu2.getNppm(), 10.00);
        if (dis < clu1.getTolerance())
          clu1.setTolerance(dis);
        if (dis < clu2.getTolerance())
          clu2.setTolerance(dis);
      }
    }

    //=============================================================================
    //      STEP 5 . Adjust Previous HNCA peak IDs
    //=============================================================================
    for(int i = 0; i < clusters.size(); i++)
    {
      XYZ4DCluster clu = clusters.get(i);

      // Keeps only previous-residue IDs that are also in the cluster's own HNCA list, walking
      // backwards for safe removal.
      for (int j = clu.getPrevHNCApeakIDs().size() - 1; j >= 0; j--)
      {
        if (clu.getHNCApeakIDs().contains(clu.getPrevHNCApeakIDs().get(j)) == false)
        {
          clu.getPrevHNCApeakIDs().remove(j);
        }
      }
    }

    //=============================================================================
    //      STEP 6 . Write data to the file
    //=============================================================================
    try
    {
      String filename = par.getFilePath() + File.separator + "ClusterList.txt";
      writeToFile(filename);
    }
    catch (IOException exception)
    {
      ZYErrorHandle.raise(exception);
      return 1;
    }
    return 0;
  }

  public void assignHNCApeaks()
  {
    XYZ4Dparameters par = getXYZ4D().getParameters();
    //======================================================
    //   completing assigning
    //======================================================
    //Assign HNCA peaks
    Map peak_clu = new HashMap();
    for(int i = 0; i < clusters.size(); i++)
    {
      XYZ4DCluster clu = clusters.get(i);
      for(int j = 0; j < clu.getHNCApeakIDs().size(); j++)
      {
        int peakid = clu.getHNCApeakIDs().get(j);
        String[] val = new String[2];
        val[0] = clu.getLabel();
        //Add CA atom assignment
        val[1] = "CA";
        // Peaks also listed as previous-residue peaks are marked CA(i-1), and all others are
        // marked CA.
        if(clu.getPrevHNCApeakIDs().contains(peakid))
        {
          //Modify to CA(i-1)
          val[1] = "CA(i-1)";
        }
        peak_clu.put(peakid, val);
      }
    }

    ArrayList<Peak> peaklist = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA").getPeakList();
    //get Fid
    int hnca_Hfid = par.getOrgFid(1, 0);
    int hnca_Cfid = par.getOrgFid(1, 1);
    int hnca_Nfid = par.getOrgFid(1, 2);
    for(int i = 0; i < peaklist.size(); i++)
    {
      Peak p = peaklist.get(i);
      String[] val = (String[])peak_clu.get(p.getID());
      // Peaks that belong to no cluster are left unchanged.
      if (val != null)
      {
        p.setResidue(hnca_Hfid, val[0]);
        p.setResidue(hnca_Cfid, val[0]);
        p.setResidue(hnca_Nfid, val[0]);

        p.setAtom(hnca_Cfid, val[1]);
        p.setAtom(hnca_Hfid, "H");
        p.setAtom(hnca_Nfid, "N");

        // For example, a CA(i-1) peak of cluster CLU3 gets the label "CLU3-CA(i-1)".
        p.setLabel(val[0] + "-" + val[1]);
      }
    }
  }

  public static void main(String[] args)
  {
  }

  private void jbInit() throws Exception
  {
  }
}
