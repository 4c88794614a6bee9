/*
 * Tests Cluster Mapping in three ways. A fully automatic run on a two-cluster project must write a
 * Final_1.txt scheme that puts the Ala cluster on residue 1 and the Gly cluster on residue 2, and
 * it must record no fixed mapping. A quick knot optimization with empty connection and fitting
 * maps must clear the knot's spin systems and return 4. Forty swap tries over six free alanine
 * residues must all return. Each test builds its own frames, and the @After hook disposes the
 * windows they leave.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.overallControl.OverAllControlFrame;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Cluster Mapping, fully automatic with default settings (no fixed mapping), on the sequence "AG":
 * cluster 1 is an alanine (CA 52), cluster 2 a glycine (CA 45) whose HNCA also shows CA 52 of
 * residue 1.
 */
public class ClusterMappingCoreTest {

  /**
   * The timeout also bounds the wait for Final_1.txt, whose polling loop has no limit of its own.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /**
   * The CA peak and the start peak are the same HNCA peak ID; println writes this object's text as
   * one line of SpinSystemList.txt.
   */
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
    // Each peak is { ID, H, CA, N, height }: peak 11 (CA 52) belongs to cluster 1, peak 12 (CA 45)
    // to cluster 2, and peak 13 (CA 52) sits in cluster 2 as its i-1 peak, which links cluster 2
    // back to the alanine before it; spin systems 1 to 3 stand on peaks 11, 12 and 13.
    File dir = XYZ4DFixture.twoClusters(xyz, tmp.getRoot(),
        new double[][] { { 11, 8.1, 52, 121, 1000 }, { 12, 8.2, 45, 122, 1000 }, { 13, 8.2, 52, 122, 1000 } },
        new int[][] { { 11 }, { 12, 13 } }, new int[][] { {}, { 13 } }, new int[][] { { 1 }, { 2, 3 } });
    xyz.getParameters().setResolution(1, 1, 0.3);
    PrintWriter out = new PrintWriter(new File(dir, "SpinSystemList.txt"));
    out.println(spinSystem(1, 11, "Ala"));
    out.println(spinSystem(2, 12, "Gly"));
    out.println(spinSystem(3, 13, "Ala"));
    out.close();

    final ClusterMappingCore core = new ClusterMappingCore(xyz);
    // One scheme and five annealing steps keep the run short, and the scheme the test then waits
    // for is Final_1.txt.
    core.MappingSchemeGenerated = 1;
    core.SimulatedAnnealingStepNum = 5;
    // The test polls for the result file instead of relying on the call having finished.
    onEdt(new Runnable() {
      public void run() {
        core.runFullyAutomatic();
      }
    });

    File scheme = new File(dir, "Final_1.txt");
    while (!scheme.exists()) Thread.sleep(100);
    // The extra half second lets the writer finish after the file first appears, so the read does
    // not see partial text.
    Thread.sleep(500);
    String text = new String(Files.readAllBytes(scheme.toPath()));
    // (?s) lets .* span lines, so each pattern finds its knot line anywhere in the file; ALA knot
    // 1 must end its fields with 1 and GLY knot 2 with 2.
    assertTrue(text, text.matches("(?s).*XYZ4DMappingKnot +1 +ALA +\\d+ : +\\d+ +1 .*"));
    assertTrue(text, text.matches("(?s).*XYZ4DMappingKnot +2 +GLY +\\d+ : +\\d+ +2 .*"));
    // No fixed mapping was given, so the run must leave this map empty.
    assertEquals(0, core.fixedMapping.size());
  }

  /** A cluster that fits no spin-system pair on a residue is put there with none. */
  @Test
  public void quickOptimizationWithoutAFittingLeavesTheKnotWithoutSpinSystems() {
    ClusterMappingCore core = new ClusterMappingCore(new XYZ4DOverAllControlFrame(new OverAllControlFrame()));
    // Empty maps give the cluster no connections and no sequence fitting, so no spin-system pair
    // can fit residue 1.
    core.Clu_BestConnections = new HashMap<Long, int[]>();
    core.Clu_SeqFitting = new HashMap<Long, int[]>();
    XYZ4DMappingKnot knot = new XYZ4DMappingKnot();
    knot.setSeqIndex(1);
    knot.setAAtype("ALA");
    knot.setClusterID(1);
    // The knot starts with spin systems 5 and 6, so the zeros afterwards show they were cleared
    // rather than never set.
    knot.setSpinID_1(5);
    knot.setSpinID_2(6);
    assertEquals(4, new MappingScheme(core).knotOptimization_quick(null, null, knot, null));
    assertEquals(0, knot.getSpinID_1());
    assertEquals(0, knot.getSpinID_2());
  }

  /** Six free residues in a row give swap starts 0 to 3; swap tries from any of them end. */
  @Test
  public void swapTriesOnSixFreeResiduesEnd() {
    MappingScheme ms = new MappingScheme(new ClusterMappingCore(new XYZ4DOverAllControlFrame(new OverAllControlFrame())));
    for (int i = 1; i <= 6; i++) {
      XYZ4DMappingKnot knot = new XYZ4DMappingKnot();
      knot.setSeqIndex(i);
      knot.setAAtype("ALA");
      ms.getKnots().add(knot);
    }
    // The pool is built after all six knots are added, so it covers every residue.
    ms.createSeqPool();
    // There is no assertion: the test passes if each try returns, and the timeout fails it if one
    // never ends.
    for (int i = 0; i < 40; i++) ms.trySwap();
  }
}
