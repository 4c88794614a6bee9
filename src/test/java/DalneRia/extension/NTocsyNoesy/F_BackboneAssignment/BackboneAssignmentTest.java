package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.clusters;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.openExtension;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.prepare;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.overallControl.OverAllControlFrame;

import java.awt.Component;
import java.io.File;
import java.io.PrintWriter;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import tools.ProteinAtomList;

/** Backbone Assignment (step 5) on two residues mapped to two clusters (step 4's result). */
public class BackboneAssignmentTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /**
   * Steps 1 to 3 on the sequence "AG", the first residues (mapped of them) mapped onto their
   * clusters as step 4 writes it, and step 5 opened.
   */
  private NTocsyNoesyOverAllControlFrame openStep5(int mapped) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        new OverAllControlFrame().setVisible(true);
      }
    });
    final NTocsyNoesyOverAllControlFrame ntn = openExtension(find(OverAllControlFrame.class));
    prepare(ntn, dir.getRoot(), "AG");
    clusters(ntn);
    PrintWriter out =
        new PrintWriter(new File(ntn.getParameters().getFilePath(), "ClusterMappingResult.txt"));
    for (int i = 1; i <= mapped; i++)
      out.println(String.format("CLUSTERMAPPING %5d %5s  : CLU %-5d  ", i, "AG".substring(i - 1, i), i));
    out.close();
    onEdt(new Runnable() {
      public void run() {
        ntn.step5B_actionPerformed(null);
      }
    });
    return ntn;
  }

  /**
   * Each residue lists its cluster, TOCSY and NOESY peaks at the cluster's HN / N under the
   * columns Peak, H, N; the NOESY peak confirmed for each residue goes into the atom list.
   */
  @Test
  public void confirmedNoesyPeaksAreWrittenIntoTheAtomList() throws Exception {
    final NTocsyNoesyOverAllControlFrame ntn = openStep5(2);
    final BackboneAssignmentFrame f = find(BackboneAssignmentFrame.class);
    final BackboneAssignmentPanel1 p1 =
        (BackboneAssignmentPanel1) f.getContentPane().getComponent(0);
    String header = "";
    for (Component c : p1.jPanel18.getComponents()) header += ((JLabel) c).getText().trim() + "|";
    assertEquals("Peak|H (ppm.)|N(ppm.)|", header);
    ListModel m = p1.nhlist.getModel();
    assertArrayEquals(new String[] {"NOESY_1", "8.100", "121.000"}, (String[]) m.getElementAt(2));

    onEdt(new Runnable() {
      public void run() {
        p1.selectindex = 2;
        p1.setMI_actionPerformed(null);
        p1.nextResB_actionPerformed(null);
        p1.selectindex = 2;
        p1.setMI_actionPerformed(null);
        p1.nextB_actionPerformed(null);
        ((BackboneAssignmentPanel2) f.getContentPane().getComponent(0)).nextB_actionPerformed(null);
      }
    });
    assertEquals("NOESY_2", ((String[]) p1.nhlist.getModel().getElementAt(2))[0]);
    ProteinAtomList list = ntn.getProject().getAtomList();
    assertEquals(8.1, list.getPPM(1, "A", "HN"), 1e-9);
    assertEquals(121, list.getPPM(1, "A", "N"), 1e-9);
    assertEquals(8.2, list.getPPM(2, "G", "HN"), 1e-9);
    assertEquals(122, list.getPPM(2, "G", "N"), 1e-9);
  }

  /** Under a locale that writes decimal commas, the reference file step 5 writes reads back. */
  @Test
  public void theReferenceFileReadsBackUnderACommaLocale() throws Exception {
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      openStep5(1);
      BackboneAssignmentCore core = find(BackboneAssignmentFrame.class).getCore();
      core.inputAssignReferences();
      AssignReference ref = core.References.get(0);
      assertEquals(ref.NHpeaks.size(), ref.Nppms.size());
      assertEquals(121, ref.Nppms.get(0), 1e-9);
      assertEquals(8.1, ref.Hppms.get(0), 1e-9);
    } finally {
      Locale.setDefault(locale);
    }
  }
}
