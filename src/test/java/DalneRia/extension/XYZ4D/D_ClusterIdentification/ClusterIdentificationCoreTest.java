package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import static DalneRia.SpectrumFixture.closeNextDialog;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.shown;
import static DalneRia.extension.XYZ4D.XYZ4DFixture.dataSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import DalneRia.dataBase.DataSet;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.OverAllControlFrame;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import tools.ProteinSequence;

/**
 * Cluster Identification, fully automatic, on the sequence "AG": the HNCA holds alanine 1 (CA 52)
 * and glycine 2 (CA 45, and 52 from residue 1), the HNCOCA glycine 2's link to CA 52.
 */
public class ClusterIdentificationCoreTest {

  @Rule
  public Timeout timeout = Timeout.seconds(30);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  private static void click(final ClusterIdentificationFrame f, final boolean auto) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        Object page = f.getContentPane().getComponent(0);
        if (auto) {
          ((ClusterIdentificationPanel1) page).autoRB.setSelected(true);
          ((ClusterIdentificationPanel1) page).runB.doClick();
        } else
          ((ClusterIdentificationPanel3) page).nextB.doClick();
      }
    });
  }

  /**
   * An XYZ4D project on the sequence "AG" with these spectrum IDs. Each given spectrum gets the
   * resolutions 0.02, 0.3 and 0.3 on its axes (hsqcSecond on the HSQC's second), and the last one
   * the N window of 100 to 140 ppm that cluster N shifts are folded into.
   */
  private XYZ4DOverAllControlFrame project(long[] ids, double hsqcSecond) {
    XYZ4DOverAllControlFrame xyz = new XYZ4DOverAllControlFrame(new OverAllControlFrame());
    XYZ4Dparameters par = xyz.getParameters();
    par.setFileName(new File(tmp.getRoot(), "p.xyz").getPath());
    new File(par.getFilePath()).mkdirs();
    ProteinSequence seq = new ProteinSequence();
    seq.setSequence("AG");
    xyz.getProject().setSequence(seq);
    par.setSpectrumIDs(ids);
    int s = 0;
    for (; s < ids.length && ids[s] >= 0; s++) {
      par.setResolution(s, 0, 0.02);
      par.setResolution(s, 1, s == 0 ? hsqcSecond : 0.3);
      par.setResolution(s, 2, 0.3);
    }
    par.setLowlimit(s - 1, 2, 100);
    par.setUplimit(s - 1, 2, 140);
    return xyz;
  }

  /** Cluster Identification on the project, with page 1 showing. */
  private static ClusterIdentificationCore active(XYZ4DOverAllControlFrame xyz) throws Exception {
    final ClusterIdentificationCore core = new ClusterIdentificationCore(xyz);
    onEdt(new Runnable() {
      public void run() {
        core.active();
      }
    });
    return core;
  }

  @Test
  public void automaticRunWritesTheClustersAndASecondFinishReplacesTheClusterSet() throws Exception {
    final XYZ4DOverAllControlFrame xyz = project(new long[] { 1L, 2L, 3L, -1L, -1L }, 0.2);
    XYZ4Dparameters par = xyz.getParameters();
    dataSet(xyz, "XYZ4D_HSQC", new double[] { 1, 8.0, 120.0, 0, 1000 }, new double[] { 2, 8.5, 110.0, 0, 1000 });
    dataSet(xyz, "XYZ4D_HNCA", new double[] { 1, 8.0, 52.0, 120.0, 1000 }, new double[] { 2, 8.5, 45.0, 110.0, 1000 },
        new double[] { 3, 8.5, 52.0, 110.0, 500 });
    dataSet(xyz, "XYZ4D_HNCOCA", new double[] { 1, 8.5, 52.0, 110.0, 1000 });

    final ClusterIdentificationCore core = active(xyz);
    final ClusterIdentificationFrame f = core.getInterface();
    click(f, true);
    assertTrue(f.getContentPane().getComponent(0) instanceof ClusterIdentificationPanel3);
    assertTrue(new File(par.getFilePath(), "ClusterList.txt").exists());
    assertEquals(2, core.clusters.size());
    DataSet first = xyz.getProject().getDataSetByName("XYZ4D_CLUSTER");
    assertEquals(2, first.getPeakList().size());

    // Finish again, overwriting ClusterList.txt: the new cluster set replaces the first, with no
    // "Fail In Adding DataSet" question (which would hold the click until the timeout)
    XYZ4DFixture.answerNextDialog(UIManager.getString("OptionPane.yesButtonText"));
    click(f, false);
    assertFalse(f.isDisplayable());
    int sets = 0;
    for (Object ds : xyz.getProject().getDataSetList())
      if (((DataSet) ds).getName().equals("XYZ4D_CLUSTER")) sets++;
    assertEquals(1, sets);
    assertNotSame(first, xyz.getProject().getDataSetByName("XYZ4D_CLUSTER"));
  }

  /** The "AG" project above without an HNCOCA, with page 1 of Cluster Identification showing. */
  private ClusterIdentificationCore withoutHNCOCA() throws Exception {
    XYZ4DOverAllControlFrame xyz = project(new long[] { 1L, 2L, -1L, -1L, -1L }, 0.2);
    dataSet(xyz, "XYZ4D_HSQC", new double[] { 1, 8.0, 120.0, 0, 1000 }, new double[] { 2, 8.5, 110.0, 0, 1000 });
    dataSet(xyz, "XYZ4D_HNCA", new double[] { 1, 8.0, 52.0, 120.0, 1000 }, new double[] { 2, 8.5, 45.0, 110.0, 1000 },
        new double[] { 3, 8.5, 52.0, 110.0, 500 });
    return active(xyz);
  }

  @Test
  public void automaticRunWithoutAnHNCOCAWritesTheClusters() throws Exception {
    ClusterIdentificationCore core = withoutHNCOCA();
    click(core.getInterface(), true);
    assertTrue(new File(core.getXYZ4D().getParameters().getFilePath(), "ClusterList.txt").exists());
    assertEquals(2, core.clusters.size());
  }

  @Test
  public void closingTheOverwriteQuestionKeepsTheWizardOpen() throws Exception {
    ClusterIdentificationCore core = withoutHNCOCA();
    click(core.getInterface(), true);
    closeNextDialog();
    click(core.getInterface(), false);
    assertTrue(core.getInterface().isDisplayable());
  }

  @Test
  public void deletingEveryPeakOfAClusterKeepsItsPosition() throws Exception {
    final ClusterIdentificationCore core = withoutHNCOCA();
    final ClusterIdentificationPanel2[] page = new ClusterIdentificationPanel2[1];
    onEdt(new Runnable() {
      public void run() {
        ((ClusterIdentificationPanel1) core.getInterface().getContentPane().getComponent(0)).semiRun();
        page[0] = (ClusterIdentificationPanel2) core.getInterface().getContentPane().getComponent(0);
      }
    });
    final double h = page[0].cluster.getHppm(), n = page[0].cluster.getNppm();
    onEdt(new Runnable() {
      public void run() {
        page[0].peaklistL.setSelectionInterval(0, page[0].peaklistL.getModel().getSize() - 1);
        page[0].delB.doClick();
      }
    });
    assertEquals(h, page[0].cluster.getHppm(), 1e-9);
    assertEquals(n, page[0].cluster.getNppm(), 1e-9);
  }

  /**
   * A cluster of two weak HNCA peaks with no HSQC peak is kept only for the strong HNCOCA peak
   * that links it to residue i-1 (HNCOCA peak 7 to HNCA peak 1).
   */
  @Test
  public void automaticRunKeepsAClusterThatAStrongHNCOCAPeakSupports() throws Exception {
    XYZ4DOverAllControlFrame xyz = project(new long[] { 1L, 2L, 3L, -1L, -1L }, 0.3);
    dataSet(xyz, "XYZ4D_HSQC", new double[] { 1, 9.0, 125.0, 0, 1000 });
    dataSet(xyz, "XYZ4D_HNCA", new double[] { 1, 8.0, 52.0, 120.0, 100 }, new double[] { 2, 8.0, 45.0, 120.0, 100 },
        new double[] { 3, 9.0, 55.0, 125.0, 5000 }, new double[] { 4, 9.0, 58.0, 125.0, 5000 });
    dataSet(xyz, "XYZ4D_HNCOCA", new double[] { 7, 8.0, 52.0, 120.0, 1000 });
    ClusterIdentificationCore core = active(xyz);
    click(core.getInterface(), true);
    assertEquals(2, core.clusters.size());
  }

  /**
   * A semi-automatic Run on the event thread, as the button runs it, on the project without a
   * sequence: the creation thread's "No sequence information" messages can be closed while the Run
   * waits for it, and page 2 opens on a wizard that takes clicks again.
   */
  @Test
  public void semiAutomaticRunWithoutASequenceLetsTheCreationThreadsMessagesBeClosed() throws Exception {
    final ClusterIdentificationCore core = withoutHNCOCA();
    core.getXYZ4D().getProject().setSequence(null);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ((ClusterIdentificationPanel1) core.getInterface().getContentPane().getComponent(0)).runB.doClick();
      }
    });
    while (!(core.getInterface().getContentPane().getComponent(0) instanceof ClusterIdentificationPanel2)) {
      final JDialog message = shown(JDialog.class);
      if (message != null) {
        // the wizard takes no clicks while its Run waits
        assertFalse(core.getInterface().isEnabled());
        onEdt(new Runnable() {
          public void run() {
            message.dispose();
          }
        });
      }
      Thread.sleep(50);
    }
    assertTrue(core.getInterface().isEnabled());
  }
}
