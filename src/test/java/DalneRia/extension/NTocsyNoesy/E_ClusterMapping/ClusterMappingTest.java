package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.dataSet;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.find;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.openExtension;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.prepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.overallControl.OverAllControlFrame;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Cluster Mapping (step 4) on a two-residue sequence and two clusters: each card is dragged onto
 * its residue on the sequence map, and Finish writes the mapping.
 */
public class ClusterMappingTest {

  @Rule
  public Timeout timeout = Timeout.seconds(120);
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        for (Window w : Window.getWindows()) w.dispose();
      }
    });
  }

  private static void mouse(final MappingPanel mp, final int id, final int x, final int y)
      throws Exception {
    onEdt(new Runnable() {
      public void run() {
        int mask = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        int button = id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        mp.dispatchEvent(new MouseEvent(mp, id, System.currentTimeMillis(), mask, x, y, 1, false,
            button));
      }
    });
  }

  /** Press on the card, drag it onto the slot, release. */
  private static void drag(MappingPanel mp, ClusterCard card, SequenceSlot slot) throws Exception {
    mouse(mp, MouseEvent.MOUSE_PRESSED, card.getX() + 5, card.getY() + 5);
    mouse(mp, MouseEvent.MOUSE_DRAGGED, slot.getX() + 5, slot.getY() + 5);
    mouse(mp, MouseEvent.MOUSE_RELEASED, slot.getX() + 5, slot.getY() + 5);
  }

  @Test
  public void cardsDraggedOntoTheSequenceMapAreWrittenAtFinish() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        new OverAllControlFrame().setVisible(true);
      }
    });
    OverAllControlFrame frame = find(OverAllControlFrame.class);
    final NTocsyNoesyOverAllControlFrame ntn = openExtension(frame);
    final NTocsyNoesyparameters par = ntn.getParameters();
    prepare(ntn, dir.getRoot(), "AG");
    par.getSpectrumIDs()[0] = 0;
    par.getSpectrumIDs()[1] = 0;
    par.getSpectrumIDs()[2] = 0;
    dataSet(ntn, "NTocsyNoesy_HSQC");
    dataSet(ntn, "NTocsyNoesy_TOCSY");
    dataSet(ntn, "NTocsyNoesy_NOESY");
    // step 3's result: cluster 1 is an alanine, cluster 2 a glycine
    PrintWriter out = new PrintWriter(new File(par.getFilePath(), "ClusterList.txt"));
    String[] types = {"ALA", "GLY"};
    for (int i = 1; i <= 2; i++) {
      NTocsyNoesyCluster clu = new NTocsyNoesyCluster();
      clu.setID(i);
      clu.setLabel("C" + i);
      clu.setHppm(8 + i * 0.1);
      clu.setNppm(120 + i);
      clu.setAminoAcidType(types[i - 1]);
      out.println(clu);
    }
    out.close();

    onEdt(new Runnable() {
      public void run() {
        ntn.step4B_actionPerformed(null);
      }
    });
    final ClusterMappingFrame f = find(ClusterMappingFrame.class);
    assertNotNull(f);
    final ClusterMappingCore core = f.getCore();
    final ClusterMappingPanel1 p1 = (ClusterMappingPanel1) f.getContentPane().getComponent(0);
    onEdt(new Runnable() {
      public void run() {
        p1.mapB_actionPerformed(null);
      }
    });
    MappingPanel mp = p1.getMappingPanel();

    ClusterCard ala = core.ClusterCards.get(0);
    ClusterCard gly = core.ClusterCards.get(1);
    assertEquals(1, ala.getClusterID());
    drag(mp, ala, core.SequenceSlots.get(0));
    assertEquals(ala, core.SequenceSlots.get(0).getClusterCard());
    assertEquals(2, ala.getStatus());
    drag(mp, gly, core.SequenceSlots.get(1));
    assertEquals(gly, core.SequenceSlots.get(1).getClusterCard());
    assertEquals(ala, gly.getPreviousCard());

    onEdt(new Runnable() {
      public void run() {
        p1.nextB.doClick();
      }
    });
    final ClusterMappingPanel2 p2 = (ClusterMappingPanel2) f.getContentPane().getComponent(0);
    assertEquals("2", p2.aL.getText());
    onEdt(new Runnable() {
      public void run() {
        p2.nextB.doClick();
      }
    });
    List<String> result =
        Files.readAllLines(new File(par.getFilePath(), "ClusterMappingResult.txt").toPath());
    assertTrue(result.contains(String.format("CLUSTERMAPPING %5d %5s  : CLU %-5d  ", 1, "A", 1)));
    assertTrue(result.contains(String.format("CLUSTERMAPPING %5d %5s  : CLU %-5d  ", 2, "G", 2)));
    assertTrue(new File(par.getFilePath(), "SequenceSlots.txt").exists());
  }
}
