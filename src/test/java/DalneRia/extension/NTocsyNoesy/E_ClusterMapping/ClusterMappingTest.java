/*
 * Drives step 4 through both of its pages on the fixture's two-cluster AG project, with a 2D
 * Sparky view used as the HSQC. Mouse events dispatched to the mapping panel drag each cluster
 * card onto its residue slot. The second page's buttons then auto-assign peaks into new data sets,
 * with each confirmation answered OK, and export the detail text and the map image through a file
 * chooser that a background thread fills in. Finish is checked through the files it leaves in the
 * project folder.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import static DalneRia.SpectrumFixture.chooser;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.clusters;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.openExtension;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.prepare;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.useAsHSQC;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static DalneRia.extension.XYZ4D.XYZ4DFixture.answerNextDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.overallControl.OverAllControlFrame;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Cluster Mapping (step 4) on a two-residue sequence and two clusters: each card is dragged onto
 * its residue on the sequence map; the results page auto-assigns HSQC, TOCSY and NOESY peaks and
 * exports the mapping detail and the sequence map; Finish writes the mapping.
 */
public class ClusterMappingTest {

  /**
   * The limit is longer than in the other tests because this one waits on several dialogs and on
   * the chooser polling thread.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(120);
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  private static void mouse(final MappingPanel mp, final int id, final int x, final int y)
      throws Exception {
    onEdt(new Runnable() {
      public void run() {
        // Press and drag carry BUTTON1_DOWN_MASK and release carries none. A drag reports
        // NOBUTTON, as AWT does for MOUSE_DRAGGED, so the panel's listeners see an ordinary
        // left-button gesture without any real input.
        int mask = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        int button = id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        mp.dispatchEvent(new MouseEvent(mp, id, System.currentTimeMillis(), mask, x, y, 1, false,
            button));
      }
    });
  }

  /** Press on the card, drag it onto the slot, release. */
  private static void drag(MappingPanel mp, ClusterCard card, SequenceSlot slot) throws Exception {
    // The offset of 5 places each event a few pixels inside the component's top-left corner.
    mouse(mp, MouseEvent.MOUSE_PRESSED, card.getX() + 5, card.getY() + 5);
    mouse(mp, MouseEvent.MOUSE_DRAGGED, slot.getX() + 5, slot.getY() + 5);
    mouse(mp, MouseEvent.MOUSE_RELEASED, slot.getX() + 5, slot.getY() + 5);
  }

  private static void click(final AbstractButton b) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  /** Picks file in the next file chooser that shows up and approves it, from another thread. */
  private static void saveAs(final File file) {
    // The poll runs at most 200 times at 50 ms, about 10 seconds. It looks for a showing dialog
    // that holds a chooser, so it is started before the click that opens it. The selection and the
    // approval are queued on the event thread. On timeout or interrupt the thread just ends.
    new Thread() {
      public void run() {
        for (int t = 0; t < 200; t++) {
          for (Window w : Window.getWindows()) {
            // Only showing JDialogs are passed to chooser; every other window gives null.
            final JFileChooser fc = w instanceof JDialog && w.isShowing() ? chooser(w) : null;
            if (fc != null) {
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  fc.setSelectedFile(file);
                  fc.approveSelection();
                }
              });
              return;
            }
          }
          try {
            Thread.sleep(50);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    }.start();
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
    clusters(ntn);
    // useAsHSQC packs the axis order as h*1000+n*100. With H on dimension 1 and N on dimension 2
    // this gives 1200.
    useAsHSQC(ntn, openView(frame, writeSparky2D()));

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

    // Cards follow cluster order: index 0 is cluster 1, the alanine, and index 1 is the glycine.
    // Slots follow the sequence, A then G.
    ClusterCard ala = core.ClusterCards.get(0);
    ClusterCard gly = core.ClusterCards.get(1);
    assertEquals(1, ala.getClusterID());
    drag(mp, ala, core.SequenceSlots.get(0));
    assertEquals(ala, core.SequenceSlots.get(0).getClusterCard());
    assertEquals(2, ala.getStatus());
    drag(mp, gly, core.SequenceSlots.get(1));
    assertEquals(gly, core.SequenceSlots.get(1).getClusterCard());
    // Dropping the glycine into the slot after the alanine's makes the alanine its previous card.
    assertEquals(ala, gly.getPreviousCard());
    // the HSQC's second view leaves the project with the page
    assertEquals(2, ntn.getProject().getSpectrumViewList().size());

    onEdt(new Runnable() {
      public void run() {
        p1.nextB.doClick();
      }
    });
    assertEquals(1, ntn.getProject().getSpectrumViewList().size());
    final ClusterMappingPanel2 p2 = (ClusterMappingPanel2) f.getContentPane().getComponent(0);
    assertEquals("2", p2.aL.getText());

    // results page: auto-assign into new data sets, as the dialog suggests
    answerNextDialog("  OK  ");
    click(p2.jButton1);
    DataSet hsqc = ntn.getProject().getDataSetByName("NTocsyNoesy_HSQC_AutoAssigned");
    // HSQC peak 1 takes the alanine cluster's HN of 8 + 1*0.1 = 8.1, which clusters() set, and the
    // label A1.
    assertEquals("A1", hsqc.getPeak(1).getLabel());
    assertEquals(8.1, hsqc.getPeak(1).getChemicalShift(1), 1e-9);
    assertEquals("G2", hsqc.getPeak(2).getResidue(2));
    answerNextDialog("  OK  ");
    click(p2.jButton7);
    Peak t2 = ntn.getProject().getDataSetByName("NTocsyNoesy_TOCSY_AutoAssigned").getPeak(2);
    assertEquals("G2:HN G2:H? G2:N", t2.getAssignment(1) + " " + t2.getAssignment(2) + " "
        + t2.getAssignment(3));
    answerNextDialog("  OK  ");
    click(p2.jButton3);
    DataSet noeaa = ntn.getProject().getDataSetByName("NTocsyNoesy_NOESY_AutoAssigned");
    assertNotNull(ntn.getProject().getDataSetByName("NTocsyNoesy_TOCSY_AutoAssigned"));
    Peak n1 = noeaa.getPeak(1), n2 = noeaa.getPeak(2);
    // NOESY axes run H, HN, N (nfid {2,1,3}). The inter peak 2 puts its H on A1 and its HN and N
    // on G2, the glycine HN to alanine HB contact built in clusters().
    assertEquals("A1:H? A1:HN", n1.getAssignment(1) + " " + n1.getAssignment(2));
    assertEquals("A1:H? G2:HN G2:N", n2.getAssignment(1) + " " + n2.getAssignment(2) + " "
        + n2.getAssignment(3));

    File detail = new File(dir.getRoot(), "detail");
    saveAs(detail);
    click(p2.jButton2);
    // The export adds .txt to the chosen name.
    List<String> lines = Files.readAllLines(new File(detail.getPath() + ".txt").toPath());
    // contains compares whole lines, so the widths and padding must match the export exactly. The
    // values are residue 1, type A, the alanine card's name, 1 TOCSY peak, 1 match with the next
    // cluster and a score of 0.
    assertTrue(lines.contains(String.format("%5d %5s  : Cluster%-8s   Total_TOCSY_peak%-5d    "
        + "Matched_with_Next_Cluster%-5d    AminoAcid_matching_score%-5d ", 1, "A", ala.getName(),
        1, 1, 0)));
    File map = new File(dir.getRoot(), "map");
    saveAs(map);
    click(p2.jButton4);
    BufferedImage png = ImageIO.read(new File(map.getPath() + ".png"));
    // The PNG must be the in-memory AssignmentMap: the same width, and the same pixel at (5,5).
    assertEquals(core.AssignmentMap.getWidth(), png.getWidth());
    assertEquals(core.AssignmentMap.getRGB(5, 5), png.getRGB(5, 5));
    onEdt(new Runnable() {
      public void run() {
        p2.nextB.doClick();
      }
    });
    List<String> result =
        Files.readAllLines(new File(par.getFilePath(), "ClusterMappingResult.txt").toPath());
    // Each line pairs residue number and type with a cluster ID, so 1 A maps to cluster 1 and 2 G
    // to cluster 2.
    assertTrue(result.contains(String.format("CLUSTERMAPPING %5d %5s  : CLU %-5d  ", 1, "A", 1)));
    assertTrue(result.contains(String.format("CLUSTERMAPPING %5d %5s  : CLU %-5d  ", 2, "G", 2)));
    assertTrue(new File(par.getFilePath(), "SequenceSlots.txt").exists());
  }
}
