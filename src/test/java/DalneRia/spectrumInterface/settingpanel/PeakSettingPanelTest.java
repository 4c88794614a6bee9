/*
 * Each test opens a fresh 3D Sparky view with a data set named picked and builds a
 * PeakSettingPanel for it on the event thread. Picking then starts either through
 * MaximumFinding.peakPicking, which returns the picking thread, or through the panel's region box
 * and Pick button. Results are read from the view's mark regions, the data set's peak list and the
 * progress windows' notes and titles. The static MaximumFinding.PEAKPICKING flag is shared by all
 * tests and is cleared after each one.
 */
package DalneRia.spectrumInterface.settingpanel;

import static DalneRia.SpectrumFixture.attachDataSet;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.progressWindows;
import static DalneRia.SpectrumFixture.writeSparky;
import static DalneRia.extension.XYZ4D.XYZ4DFixture.answerNextDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DalneRia.dataBase.DataSet;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.peakpicking.MaximumFinding;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.ViewSpectrumPanel;

import com.ralvolin.utli.ZYProgressBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Peak picking on a 3D view, from the Peak & Label tab's Pick or as the extensions start it.
 */
public class PeakSettingPanelTest {

  /**
   * Prefix of the progress note when only one plane is picked; the tests match it with startsWith.
   */
  private static final String SLICE = "You are peakpicking a single slice";

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  private SpectrumView sv;
  private PeakSettingPanel panel;

  @Before
  public void open3D() throws Exception {
    final OverAllControlFrame frame = newFrame();
    sv = openView(frame, writeSparky(3));
    attachDataSet(sv, "picked");
    onEdt(new Runnable() {
      public void run() {
        panel = new PeakSettingPanel(sv);
      }
    });
  }

  @After
  public void closeWindows() throws Exception {
    // Cleared before the windows close, so a flag set by one test cannot carry into the next,
    // where a set flag brings up the question that declinedSecondPickLeavesNoProgressWindow
    // answers.
    MaximumFinding.PEAKPICKING = false;
    disposeWindows();
  }

  private void pick(final int region) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        panel.regionComboBox.setSelectedIndex(region);
        panel.pickButton.doClick(0);
      }
    });
  }

  @Test
  public void pickRefreshesTheViewOnTheEventThreadAndNotesOnlyASinglePlane() throws Exception {
    // The event thread waits for the whole-spectrum run: the view is refreshed after it, not from
    // the picking thread meanwhile.
    final ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();
    final ZYProgressBar[] pb = new ZYProgressBar[1];
    final int[] marksAtEnd = new int[1];
    onEdt(new Runnable() {
      public void run() {
        pb[0] = new ZYProgressBar();
        try {
          // Joining here blocks the event thread, so a refresh the picking thread queues cannot
          // run before the count below is taken, which is why that count must be 0.
          MaximumFinding.peakPicking(sv, pb[0]).join();
        } catch (InterruptedException e) {
          throw new RuntimeException(e);
        }
        marksAtEnd[0] = vsp.markregions.size();
      }
    });
    // An empty task through onEdt lets the queued refresh run before markregions is checked again.
    onEdt(new Runnable() { public void run() { } });
    assertEquals(0, marksAtEnd[0]);
    assertFalse(vsp.markregions.isEmpty());
    assertFalse(pb[0].getNote().startsWith(SLICE));

    // Current Window: the Z plane shown is a single point.
    pick(1);
    ZYProgressBar window = progressWindows().get(0);
    while (!window.getTitle().endsWith("Done")) Thread.sleep(50);
    assertTrue(window.getNote().startsWith(SLICE));
  }

  @Test
  public void wholeSpectrumPickAddsOnlyTheOnePeakNotTheZeroPoints() throws Exception {
    // The fixture's far corners hold exact zeros.
    final Thread[] run = new Thread[1];
    onEdt(new Runnable() {
      public void run() {
        run[0] = MaximumFinding.peakPicking(sv, new ZYProgressBar());
      }
    });
    // Joined on the test thread, not the event thread, so the peak list is complete before it is
    // counted.
    run[0].join();
    assertEquals(1, sv.getSpectrumparameters().getDataset().getPeakList().size());
  }

  @Test
  public void closingTheOverwriteQuestionKeepsTheDataSet() throws Exception {
    final DataSet picked = sv.getSpectrumparameters().getDataset();
    // Gives the existing name to the input dialog, then closes the overwrite question unanswered.
    new Thread() {
      public void run() {
        try {
          nextDialog(true);
          nextDialog(false);
        } catch (InterruptedException e) {
          return;
        }
      }
    }.start();
    onEdt(new Runnable() {
      public void run() {
        panel.creatDataSetButton_actionPerformed(null);
      }
    });
    assertSame(picked, sv.getProject().getDataSetByName("picked"));
  }

  /**
   * Polls every 50 ms for the first showing JDialog, queues the answer on the event thread, waits
   * until that dialog hides and returns; with typeName false the dialog is closed as its title bar
   * would close it.
   */
  private static void nextDialog(final boolean typeName) throws InterruptedException {
    while (true) {
      for (final Window w : Window.getWindows()) {
        if (!(w instanceof JDialog) || !w.isShowing()) continue;
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            if (typeName) {
              ((JTextField) find(w, JTextField.class, null)).setText("picked");
              ((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
            } else {
              w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
            }
          }
        });
        while (w.isShowing()) Thread.sleep(50);
        return;
      }
      Thread.sleep(50);
    }
  }

  /**
   * Depth-first search for the first component of the given type; when text is given, each match
   * is cast to AbstractButton and compared by its label, so text must only be passed with button
   * types.
   */
  private static Component find(Container c, Class<?> type, String text) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) return k;
      if (k instanceof Container && find((Container) k, type, text) != null) return find((Container) k, type, text);
    }
    return null;
  }

  @Test
  public void declinedSecondPickLeavesNoProgressWindow() throws Exception {
    // Set as if a run were already going, so Pick asks first; answering No must leave no progress
    // window.
    MaximumFinding.PEAKPICKING = true;
    answerNextDialog("No");
    pick(0);
    assertTrue(progressWindows().isEmpty());
  }
}
