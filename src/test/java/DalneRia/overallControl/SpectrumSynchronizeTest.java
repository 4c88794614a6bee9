package DalneRia.overallControl;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;
import DalneRia.spectrumInterface.viewpanel.ViewSpectrumPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Project > Synchronize Views on two views of a small Sparky spectrum: X and Y linked in
 * SpectrumSynchronizeFrame, one view moved, the other following; the links kept by the project
 * file.
 */
public class SpectrumSynchronizeTest {

  @Rule
  public Timeout timeout = Timeout.seconds(90);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private OverAllControlFrame frame;
  private SpectrumView sv1, sv2;

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  private void openTwoViews() throws Exception {
    File file = writeSparky2D();
    frame = newFrame();
    sv1 = openView(frame, file);
    // A view's ID is its creation time in milliseconds.
    Thread.sleep(5);
    sv2 = openView(frame, file);
    assertNotEquals(sv1.getID(), sv2.getID());
  }

  private static ViewSpectrumPanel vsp(SpectrumView sv) {
    return sv.getSpectrumcontrolpanel().getViewSpectrumPanel();
  }

  /** Selects w1 and w2 of both views and links them, one Link each, then sets status 2. */
  private void linkXYInFrame() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        SpectrumSynchronizeFrame ssf = new SpectrumSynchronizeFrame(frame.getProject());
        ssf.update();
        ssf.setVisible(true);
        assertEquals(2, ssf.viewsP.getComponentCount());
        for (int n = 0; n < 2; n++) {
          for (int i = 0; i < 2; i++) {
            SpectrumSynchronizePanel ssp = (SpectrumSynchronizePanel) ssf.viewsP.getComponent(i);
            ssp.wButtons[n].doClick();
          }
          ssf.linkB.doClick();
        }
        ssf.statusCB.setSelectedIndex(2);
        ssf.dispose();
      }
    });
  }

  @Test
  public void linkedViewFollowsMovesAtStatusTwoOnly() throws Exception {
    openTwoViews();
    linkXYInFrame();
    final Project project = frame.getProject();
    assertEquals(2, project.getSynchronizeStatus());
    assertEquals(2, project.getSynchronizeManager().getStrings().length);

    // The same links reported again, as the extensions do, add no group.
    ArrayList<Long> ids = new ArrayList<Long>(Arrays.asList(sv2.getID(), sv1.getID()));
    ArrayList<Integer> fids = new ArrayList<Integer>(Arrays.asList(1, 1));
    project.getSynchronizeManager().synchronize(ids, fids);
    assertEquals(2, project.getSynchronizeManager().getStrings().length);

    // X 0..10 ppm (0.32 ppm a point), Y 105..135 ppm (0.97 ppm a point).
    onEdt(new Runnable() {
      public void run() {
        sv1.locate_ppm(8.0, 126.0, 0, 0, true);
      }
    });
    assertEquals(8.0, vsp(sv2).getMiddlePPMX(), 0.4);
    assertEquals(126.0, vsp(sv2).getMiddlePPMY(), 1.0);

    // Zooming or panning reports a move too; with status 1 the linked view stays put.
    project.setSynchronizeStatus(1);
    onEdt(new Runnable() {
      public void run() {
        SpectrumOperations.centerOn(sv1, 2.0, 110.0, true);
      }
    });
    assertEquals(2.0, vsp(sv1).getMiddlePPMX(), 0.4);
    assertEquals(8.0, vsp(sv2).getMiddlePPMX(), 0.4);
    assertEquals(126.0, vsp(sv2).getMiddlePPMY(), 1.0);
  }

  @Test
  public void linksSurviveProjectSaveAndReload() throws Exception {
    openTwoViews();
    linkXYInFrame();
    String[] saved = frame.getProject().getSynchronizeManager().getStrings();
    final File proFile = new File(tmp.getRoot(), "sync.PRO");
    frame.getProject().save(proFile.getPath());

    final Project[] reloaded = new Project[1];
    onEdt(new Runnable() {
      public void run() {
        reloaded[0] = new Project(null);
        reloaded[0].load(proFile.getPath());
      }
    });
    assertArrayEquals(saved, reloaded[0].getSynchronizeManager().getStrings());
    assertEquals(2, reloaded[0].getSynchronizeStatus());
    assertEquals(2, reloaded[0].getSpectrumViewList().size());

    final SpectrumView a = reloaded[0].getSpectrumViewList().get(0);
    final SpectrumView b = reloaded[0].getSpectrumViewList().get(1);
    onEdt(new Runnable() {
      public void run() {
        a.locate_ppm(3.0, 112.0, 0, 0, true);
      }
    });
    assertEquals(3.0, vsp(b).getMiddlePPMX(), 0.4);
    assertEquals(112.0, vsp(b).getMiddlePPMY(), 1.0);
  }
}
