package DalneRia.extension.XYZ4D.G_ClusterMapping;

import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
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
 * Cluster Mapping, fully automatic with default settings (no fixed mapping), on the sequence "AG":
 * cluster 1 is an alanine (CA 52), cluster 2 a glycine (CA 45) whose HNCA also shows CA 52 of
 * residue 1.
 */
public class ClusterMappingCoreTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        for (Window w : Window.getWindows()) w.dispose();
      }
    });
  }

  private static DataSet dataSet(XYZ4DOverAllControlFrame xyz, String name) {
    DataSet ds = new DataSet();
    ds.setName(name);
    ds.setProject(xyz.getProject());
    return ds;
  }

  private static XYZ4DSpinSystem spinSystem(int id, int caPeak, String type) {
    XYZ4DSpinSystem ss = new XYZ4DSpinSystem();
    ss.setID(id);
    ss.setCApeakID(caPeak);
    ss.setStartPeakID(caPeak);
    ss.setAminoAcidType(type);
    return ss;
  }

  @Test
  public void automaticRunWithoutFixedMappingWritesSchemesThatFollowTheData() throws Exception {
    XYZ4DOverAllControlFrame xyz = new XYZ4DOverAllControlFrame(new OverAllControlFrame());
    XYZ4Dparameters par = xyz.getParameters();
    par.setFileName(new File(tmp.getRoot(), "p.xyz").getPath());
    File dir = new File(par.getFilePath());
    dir.mkdirs();
    ProteinSequence seq = new ProteinSequence();
    seq.setSequence("AG");
    xyz.getProject().setSequence(seq);
    dataSet(xyz, "XYZ4D_HSQC");
    dataSet(xyz, "XYZ4D_CCH");
    dataSet(xyz, "XYZ4D_4DNOE");
    DataSet hnca = dataSet(xyz, "XYZ4D_HNCA");
    double[][] peaks = { { 11, 8.1, 52, 121 }, { 12, 8.2, 45, 122 }, { 13, 8.2, 52, 122 } };
    for (double[] v : peaks) {
      Peak p = new Peak();
      p.setID((int) v[0]);
      p.setChemicalShift(new double[] { v[1], v[2], v[3], 0 });
      p.setDataHeight(1000f);
      hnca.getPeakList().add(p);
    }
    File noeFile = XYZ4DFixture.writeNMR(new String[] { "1H", "13C", "1H", "15N" },
        new float[] { 600f, 150f, 600f, 60.8f }, new float[] { 6000f, 4500f, 6000f, 1824f },
        new float[] { 4f, 40f, 8f, 120f });
    SpectrumView noe = XYZ4DFixture.openView(xyz.getProject(), noeFile, "NMR");
    par.setSpectrumIDs(new long[] { 0L, 0L, -1L, 0L, noe.getID() });
    par.setResolution(1, 1, 0.3);
    par.setLowlimit(1, 2, 100);
    par.setUplimit(1, 2, 140);
    par.setLowlimit(4, 3, 100);
    par.setUplimit(4, 3, 140);

    PrintWriter out = new PrintWriter(new File(dir, "ClusterList.txt"));
    PrintWriter noes = new PrintWriter(new File(dir, "Cluster_NOEPeak_List.txt"));
    for (int i = 1; i <= 2; i++) {
      XYZ4DCluster clu = new XYZ4DCluster();
      clu.setID(i);
      clu.setLabel("C" + i);
      clu.setHppm(8 + i * 0.1);
      clu.setNppm(120 + i);
      clu.setHNCApeakIDs(new ArrayList<Integer>(i == 1 ? Arrays.asList(11) : Arrays.asList(12, 13)));
      clu.setPrevHNCApeakIDs(new ArrayList<Integer>(i == 1 ? Arrays.<Integer>asList() : Arrays.asList(13)));
      clu.setSpinSystemIDs(new ArrayList<Integer>(i == 1 ? Arrays.asList(1) : Arrays.asList(2, 3)));
      out.println(clu);
      noes.println("ClusterPeakList " + i + " NOEpeaks");
    }
    out.close();
    noes.close();
    out = new PrintWriter(new File(dir, "SpinSystemList.txt"));
    out.println(spinSystem(1, 11, "Ala"));
    out.println(spinSystem(2, 12, "Gly"));
    out.println(spinSystem(3, 13, "Ala"));
    out.close();

    final ClusterMappingCore core = new ClusterMappingCore(xyz);
    core.MappingSchemeGenerated = 1;
    core.SimulatedAnnealingStepNum = 5;
    onEdt(new Runnable() {
      public void run() {
        core.runFullyAutomatic();
      }
    });

    File scheme = new File(dir, "Final_1.txt");
    while (!scheme.exists()) Thread.sleep(100);
    Thread.sleep(500);
    String text = new String(Files.readAllBytes(scheme.toPath()));
    assertTrue(text, text.matches("(?s).*XYZ4DMappingKnot +1 +ALA +\\d+ : +\\d+ +1 .*"));
    assertTrue(text, text.matches("(?s).*XYZ4DMappingKnot +2 +GLY +\\d+ : +\\d+ +2 .*"));
    assertEquals(0, core.fixedMapping.size());
  }

  /** A cluster that fits no spin-system pair on a residue is put there with none. */
  @Test
  public void quickOptimizationWithoutAFittingLeavesTheKnotWithoutSpinSystems() {
    ClusterMappingCore core = new ClusterMappingCore(new XYZ4DOverAllControlFrame(new OverAllControlFrame()));
    core.Clu_BestConnections = new HashMap<Long, int[]>();
    core.Clu_SeqFitting = new HashMap<Long, int[]>();
    XYZ4DMappingKnot knot = new XYZ4DMappingKnot();
    knot.setSeqIndex(1);
    knot.setAAtype("ALA");
    knot.setClusterID(1);
    knot.setSpinID_1(5);
    knot.setSpinID_2(6);
    assertEquals(4, new MappingScheme(core).knotOptimization_quick(null, null, knot, null));
    assertEquals(0, knot.getSpinID_1());
    assertEquals(0, knot.getSpinID_2());
  }
}
