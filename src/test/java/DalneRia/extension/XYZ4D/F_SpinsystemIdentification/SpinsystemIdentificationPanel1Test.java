/*
 * Runs Spin-system Identification on a one-residue project that is built from datasets and text
 * files in a temporary project directory. The first test clicks Run on page 1 on the event thread
 * and checks that page 2 opens with one spin system and no progress window left. It then checks
 * that page 2's CCH choice adds and removes spectrum views, and that Cancel removes them all. The
 * second test runs the identification thread directly on a cluster whose HNCA peak is missing, and
 * checks that the cluster's old spin-system link is cleared.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.progressWindows;
import static DalneRia.extension.XYZ4D.XYZ4DFixture.dataSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.ZYProgressBar;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import tools.ProteinSequence;

/**
 * Spin-system Identification, first semi-automatic run (no draft yet), on one cluster with one
 * HNCA peak (CA 52) and no NOE peaks.
 */
public class SpinsystemIdentificationPanel1Test {

  /**
   * A test held by a modal dialog fails after 30 seconds instead of hanging the build.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(30);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    // Closes every window a test left open, including the wizard and any message.
    disposeWindows();
  }

  /** A view of a tiny NMR-format spectrum with these axes; returns its ID. */
  private static long view(XYZ4DOverAllControlFrame xyz, String... labels) throws Exception {
    // Writes a small NMR-format spectrum with one axis per label, opens it as a view in the
    // project and returns the view's ID.
    int n = labels.length;
    float[] mhz = new float[n], hz = new float[n], centers = new float[n];
    for (int i = 0; i < n; i++) {
      // 1H picks entry 0 and 13C picks entry 1; any other label, such as 15N, picks entry 2.
      int k = labels[i].equals("1H") ? 0 : labels[i].equals("13C") ? 1 : 2;
      // For "1H", "13C", "15N" this gives 600, 150 and 60.8 MHz; widths of 6000, 4500 and 1824 Hz;
      // and centres of 8, 45 and 120 ppm.
      mhz[i] = new float[] { 600f, 150f, 60.8f }[k];
      hz[i] = new float[] { 6000f, 4500f, 1824f }[k];
      centers[i] = new float[] { 8f, 45f, 120f }[k];
    }
    return XYZ4DFixture.openView(xyz.getProject(), XYZ4DFixture.writeNMR(labels, mhz, hz, centers), "NMR").getID();
  }

  @Test
  public void firstSemiAutomaticRunOpensPage2OnFinishedSpinSystems() throws Exception {
    XYZ4DOverAllControlFrame xyz = new XYZ4DOverAllControlFrame(new OverAllControlFrame());
    XYZ4Dparameters par = xyz.getParameters();
    // The spectrum and list files are read from the directory of this project file, so that
    // directory is created first.
    par.setFileName(new File(tmp.getRoot(), "p.xyz").getPath());
    File dir = new File(par.getFilePath());
    dir.mkdirs();
    ProteinSequence seq = new ProteinSequence();
    // A one-residue sequence.
    seq.setSequence("A");
    xyz.getProject().setSequence(seq);
    // the N windows of HNCA and 4D NOE, as step 1 sets them
    par.setLowlimit(1, 2, 100);
    par.setUplimit(1, 2, 140);
    // The N window of the 4D NOE (slot 4, axis 3).
    par.setLowlimit(4, 3, 100);
    par.setUplimit(4, 3, 140);
    // page 2 shows the HNCA, CCH and 4D NOE spectra
    par.setSpectrumIDs(new long[] { -1L, view(xyz, "1H", "13C", "15N"), -1L, view(xyz, "1H", "13C", "13C"),
        view(xyz, "1H", "13C", "1H", "15N") });
    // The HSQC, CCH and 4D NOE sets stay empty; the HNCA set holds one peak {ID 11, H 8, C 52, N
    // 120, height 1000}.
    dataSet(xyz, "XYZ4D_HSQC");
    dataSet(xyz, "XYZ4D_CCH");
    dataSet(xyz, "XYZ4D_4DNOE");
    dataSet(xyz, "XYZ4D_HNCA", new double[] { 11, 8, 52, 120, 1000 });
    // The one cluster sits at (8, 120) and owns HNCA peak 11.
    XYZ4DCluster clu = new XYZ4DCluster();
    clu.setID(1);
    clu.setLabel("C1");
    clu.setHppm(8);
    clu.setNppm(120);
    clu.setHNCApeakIDs(new ArrayList<Integer>(Arrays.asList(11)));
    // The cluster is written in its own text form, which is the form the core reads back.
    PrintWriter out = new PrintWriter(new File(dir, "ClusterList.txt"));
    out.println(clu);
    out.close();
    // Cluster 1 is listed with no NOE peaks.
    out = new PrintWriter(new File(dir, "Cluster_NOEPeak_List.txt"));
    out.println("ClusterPeakList 1 NOEpeaks");
    out.close();

    // active shows page 1, and the Run click on the event thread finishes before the assertions
    // below.
    final SpinsystemIdentificationCore core = new SpinsystemIdentificationCore(xyz);
    onEdt(new Runnable() {
      public void run() {
        core.active();
        ((SpinsystemIdentificationPanel1) core.getInterface().getContentPane().getComponent(0)).runB.doClick();
      }
    });

    assertTrue(core.getInterface().getContentPane().getComponent(0) instanceof SpinsystemIdentificationPanel2);
    assertEquals(1, core.SpinSystems.size());
    // No progress window may outlive the run.
    assertTrue(progressWindows().isEmpty());

    // page 2's extra CCH slices leave the project when fewer are chosen, and with the page
    final SpinsystemIdentificationPanel2 p2 =
        (SpinsystemIdentificationPanel2) core.getInterface().getContentPane().getComponent(0);
    // The list is fetched once, and its size is read after each change.
    final ArrayList<SpectrumView> views = xyz.getProject().getSpectrumViewList();
    onEdt(new Runnable() {
      public void run() {
        // Choosing index 2 adds two CCH slice views to the three opened by view(): 5.
        p2.cchCB.setSelectedIndex(2);
      }
    });
    assertEquals(5, views.size());
    onEdt(new Runnable() {
      public void run() {
        // Index 1 keeps one extra slice view: 4.
        p2.cchCB.setSelectedIndex(1);
      }
    });
    assertEquals(4, views.size());
    onEdt(new Runnable() {
      public void run() {
        // Cancel removes the last extra view, leaving the three spectra: 3.
        p2.cancelB.doClick();
      }
    });
    assertEquals(3, views.size());
  }

  /** A rerun in which a cluster's HNCA peak is gone drops the cluster's old spin-system links. */
  @Test
  public void rerunWithoutSpinSystemsDropsTheClusterLinks() throws Exception {
    XYZ4DOverAllControlFrame xyz = new XYZ4DOverAllControlFrame(new OverAllControlFrame());
    // This project has no sequence and no spectrum IDs; the thread only has to reach the cluster
    // step.
    xyz.getParameters().setFileName(new File(tmp.getRoot(), "p.xyz").getPath());
    // The HNCA set is empty, so the cluster's peak 11 cannot be found.
    dataSet(xyz, "XYZ4D_HNCA");
    dataSet(xyz, "XYZ4D_4DNOE");
    XYZ4DCluster clu = new XYZ4DCluster();
    clu.setID(1);
    clu.setHNCApeakIDs(new ArrayList<Integer>(Arrays.asList(11)));
    // The old link to spin system 1 that the rerun must drop.
    clu.setSpinSystemIDs(new ArrayList<Integer>(Arrays.asList(1)));
    SpinsystemIdentificationCore core = new SpinsystemIdentificationCore(xyz);
    core.Clusters = new ArrayList<XYZ4DCluster>(Arrays.asList(clu));
    // Cluster 1 is listed with no NOE peaks.
    core.cluster_Peak_lists = new HashMap<Integer, ArrayList<Integer>>();
    core.cluster_Peak_lists.put(1, new ArrayList<Integer>());
    // Calls run() directly instead of start(), so the work ends on this thread before the
    // assertion.
    new Thread_SpinSystemIdentification(new ZYProgressBar(), core).run();
    assertTrue(clu.getSpinSystemIDs().isEmpty());
  }
}
