/*
 * Runs Cluster Mapping by hand through the real menu and button handlers and through mouse events
 * sent to the mapping panel. The test opens XYZ4D from the main frame and builds a two-cluster
 * project with the fixture, adding a spin-system file. It then runs page 1, drags each card onto a
 * sequence slot, locks and saves cluster 2's link, and checks the files that Save and Finish
 * write. A second test checks ClusterCard's neighbour links alone, without any window.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.overallControl.OverAllControlFrame;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Cluster Mapping by hand (step 6, semi-automatic) on the sequence "AG" and two clusters, one
 * spin system each: cluster 1 (an alanine) is dragged onto residue 1 and cluster 2 (a glycine)
 * onto residue 2, where it snaps to cluster 1; the link is locked, saved, and Finish writes the
 * mapping.
 */
public class ClusterMappingByHandTest {

  /**
   * The drag-and-drop run gets a longer limit of 120 seconds.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(120);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /**
   * Sends one mouse event to the panel on the event thread. Press and drag carry the
   * left-button-down mask while release carries none, and a drag event reports NOBUTTON, as real
   * drag events do.
   */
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
    // Presses 5 pixels in from the card's top-left corner so the point falls inside the card.
    mouse(mp, MouseEvent.MOUSE_PRESSED, card.getX() + 5, card.getY() + 5);
    mouse(mp, MouseEvent.MOUSE_DRAGGED, slot.getX() + 5, slot.getY() + 5);
    // Releases where the drag ended, on the slot.
    mouse(mp, MouseEvent.MOUSE_RELEASED, slot.getX() + 5, slot.getY() + 5);
  }

  private static void click(final AbstractButton b) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  @Test
  public void cardsPlacedOnTheSequenceAreSavedAndWrittenAtFinish() throws Exception {
    final OverAllControlFrame oacf = new OverAllControlFrame();
    onEdt(new Runnable() {
      public void run() {
        // A null event is enough for this menu handler, which opens the XYZ4D frame that find then
        // locates.
        oacf.xyz4dMI_actionPerformed(null); // Extensions > XYZ4D
      }
    });
    final XYZ4DOverAllControlFrame xyz = find(XYZ4DOverAllControlFrame.class);

    // the project as steps 1 to 5 leave it
    File dir = XYZ4DFixture.twoClusters(xyz, tmp.getRoot(),
        new double[][] { { 11, 8.1, 52, 121, 1000 }, { 12, 8.2, 45, 122, 1000 } },
        new int[][] { { 11 }, { 12 } }, new int[][] { {}, {} }, new int[][] { { 1 }, { 2 } });
    // One spin system per cluster: ID i with CA peak 10 + i, which gives 11 for Ala and 12 for
    // Gly, the HNCA peaks of clusters 1 and 2.
    PrintWriter sss = new PrintWriter(new File(dir, "SpinSystemList.txt"));
    String[] types = { "Ala", "Gly" };
    for (int i = 1; i <= 2; i++) {
      XYZ4DSpinSystem ss = new XYZ4DSpinSystem();
      ss.setID(i);
      ss.setCApeakID(10 + i);
      ss.setAminoAcidType(types[i - 1]);
      sss.println(ss);
    }
    sss.close();

    // Cluster Mapping, semi-automatic
    onEdt(new Runnable() {
      public void run() {
        // Step 6 opens the Cluster Mapping wizard on page 1.
        xyz.step6B_actionPerformed(null);
      }
    });
    final ClusterMappingFrame f = find(ClusterMappingFrame.class);
    final ClusterMappingCore core = f.getCore();
    // Run with the default, semi-automatic choice leads to page 2_2.
    click(((ClusterMappingPanel1) f.getContentPane().getComponent(0)).runB);
    final ClusterMappingPanel2_2 p = (ClusterMappingPanel2_2) f.getContentPane().getComponent(0);
    // Map shows the mapping panel, which holds the cards and slots.
    click(p.mapB);
    MappingPanel mp = p.getMappingPanel();

    ClusterCard ala = core.ClusterCards.get(0);
    ClusterCard gly = core.ClusterCards.get(1);
    // The first card belongs to cluster 1.
    assertEquals(1, ala.getClusterID());
    drag(mp, ala, core.SequenceSlots.get(0));
    // Dropping the glycine card next to the alanine card makes it snap to that card.
    drag(mp, gly, core.SequenceSlots.get(1));
    assertEquals(ala, core.SequenceSlots.get(0).getClusterCard());
    assertEquals(gly, core.SequenceSlots.get(1).getClusterCard());
    // The snap gives status 2 and makes the alanine card the previous card.
    assertEquals(2, gly.getStatus());
    assertEquals(ala, gly.getPreviousCard());
    // Save is enabled once the mapping has changed.
    assertTrue(p.saveB.isEnabled());

    // cluster 2's link to cluster 1 is locked, then saved
    p.cluTF.setText("2");
    // Looks up cluster 2; the label then names its previous cluster, 1.
    click(p.gocluB);
    assertEquals("1", p.pcluL.getText());
    click(p.pclulockB);
    assertTrue(gly.ifPreviousCardLocked());
    // After saving, Save is disabled again until the next change.
    click(p.saveB);
    assertFalse(p.saveB.isEnabled());
    String cards = new String(Files.readAllBytes(new File(dir, "ClusterCards.txt").toPath()));
    assertTrue(cards, cards.contains("CLUSTERCARD"));
    assertTrue(new File(dir, "SequenceSlots.txt").exists());

    // the 4D NOE's second and third views leave the project with the page
    assertEquals(3, xyz.getProject().getSpectrumViewList().size());
    // Next removes the 4D NOE's two extra views, so one view is left.
    click(p.nextB);
    assertEquals(1, xyz.getProject().getSpectrumViewList().size());
    click(((ClusterMappingPanel3) f.getContentPane().getComponent(0)).nextB); // Finish
    List<String> result = Files.readAllLines(new File(dir, "ClusterMappingResult.txt").toPath());
    // Expected rows: residue 1 "A" has cluster 1 and spin system 1; residue 2 "G" has cluster 2
    // and spin system 2. SpinSystem(i-1) is -1 in both rows.
    String fmt = "CLUSTERMAPPING %5d %5s  : CLU %-5d  SpinSystem(i-1) %-5d SpinSystem(i) %-5d";
    assertTrue(result.toString(), result.contains(String.format(fmt, 1, "A", 1, -1, 1)));
    assertTrue(result.toString(), result.contains(String.format(fmt, 2, "G", 2, -1, 2)));
    // Finish closes the wizard.
    assertFalse(f.isDisplayable());
  }

  /** Linking a card to a new neighbour unlinks the neighbour's old partner from it. */
  @Test
  public void relinkingACardUnlinksTheOldNeighbour() {
    // a's next card is b, so b's previous card is a.
    ClusterCard a = new ClusterCard(), b = new ClusterCard(), c = new ClusterCard();
    a.setNextCard(b);
    // Making a the previous card of c unlinks b, the partner a had before.
    c.setPreviousCard(a);
    assertNull(b.getPreviousCard());
    a.setNextCard(b);
    // Making b the next card of c takes b away from a, so a's next card becomes null.
    c.setNextCard(b);
    assertNull(a.getNextCard());
  }
}
