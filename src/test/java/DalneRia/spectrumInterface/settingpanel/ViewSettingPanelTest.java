/*
 * Checks the View tab of one view's Attributes window through its buttons and fields, clicking
 * each button on the event thread and reading the ppm text fields it fills. A single frame, two
 * views of the same 2D Sparky file and the first view's panel are opened once for the whole class
 * and shared by every test, so one test can see state another test left behind. The second view
 * serves as an overlay of the first, and the level buttons are checked on the overlay's levels.
 * The windows are disposed only once, after all tests have run.
 */
package DalneRia.spectrumInterface.settingpanel;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The View tab of a view's Attributes window: axis range buttons, overlay level buttons and Draw.
 */
public class ViewSettingPanelTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  private static OverAllControlFrame frame;
  private static SpectrumView sv;
  private static SpectrumView overlay;
  /**
   * The first view's panel, taken after its settings window is refreshed, and reused by every
   * test.
   */
  private static ViewSettingPanel panel;

  @BeforeClass
  public static void openTwoViews() throws Exception {
    File file = writeSparky2D();
    onEdt(new Runnable() {
      public void run() {
        frame = new OverAllControlFrame();
        frame.setVisible(true);
      }
    });
    sv = openView(frame, file);
    // The same file is opened a second time so that a second, independent set of parameters can be
    // overlaid on the first view.
    overlay = openView(frame, file);
    onEdt(new Runnable() {
      public void run() {
        sv.getSpectrumsettingframe().refresh();
        panel = sv.getSpectrumsettingframe().viewSettingPanel;
      }
    });
  }

  @AfterClass
  public static void closeWindows() throws Exception {
    disposeWindows();
  }

  private static void click(final AbstractButton b) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        // A zero press time makes the click fire its action at once, inside this event-thread run.
        b.doClick(0);
      }
    });
  }

  private static double ppm(JTextField f) {
    // Throws NumberFormatException when a field holds no number, and that fails the test.
    return Double.parseDouble(f.getText().trim());
  }

  @Test
  public void rangeButtonsFillTheAxisFields() throws Exception {
    // X runs 0..10 ppm, Y 105..135 ppm.
    click(panel.xfirsthalf);
    // First half means the high-ppm half: with X from 0 to 10 it fills 5 to 10, and last half
    // fills 0 to 5.
    assertEquals(5.0, ppm(panel.xstart), 1e-4);
    assertEquals(10.0, ppm(panel.xend), 1e-4);
    click(panel.xlasthalf);
    assertEquals(0.0, ppm(panel.xstart), 1e-4);
    assertEquals(5.0, ppm(panel.xend), 1e-4);
    click(panel.xfull);
    assertEquals(0.0, ppm(panel.xstart), 1e-4);
    assertEquals(10.0, ppm(panel.xend), 1e-4);
    click(panel.ylasthalf);
    // Y from 105 to 135 splits at 120, so last half gives 105 to 120 and first half starts at 120.
    assertEquals(105.0, ppm(panel.ystart), 1e-4);
    assertEquals(120.0, ppm(panel.yend), 1e-4);
    click(panel.yfirsthalf);
    assertEquals(120.0, ppm(panel.ystart), 1e-4);
    click(panel.yfull);
    assertEquals(135.0, ppm(panel.yend), 1e-4);
  }

  @Test
  public void applyZoomsToAnXRangeWithinOnePoint() throws Exception {
    // X has 32 points over 10 ppm, so 5.00 and 5.05 fall on the same point.
    onEdt(new Runnable() {
      public void run() {
        panel.xstart.setText("5.00");
        panel.xend.setText("5.05");
        panel.ystart.setText("110");
        panel.yend.setText("120");
        try {
          panel.apply();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
    // The 32 points are stretched so that a range inside one point fills the panel: the expected
    // drawn width is the panel width times 32.
    assertEquals(sv.getSpectrumcontrolpanel().getViewSpectrumPanel().getWidth() * 32,
                 sv.getSpectrumparameters().getSpectrumWidth());
  }

  @Test
  public void overlayLevelButtonsAndDraw() throws Exception {
    final SpectrumParameters par = sv.getSpectrumparameters();
    onEdt(new Runnable() {
      public void run() {
        // As the Add button does after its list dialog.
        par.addOverlaped_spectrum(overlay.getSpectrumparameters());
        // Refresh rebuilds the overlay rows, so the row read at index 0 further down exists.
        panel.refresh();
      }
    });
    SpectrumParameters over = par.getOverlaped_spectra().get(0);
    over.setLevel_pos(100f);
    click(panel.lvlupB);
    // Up multiplies the overlay level by 1.1 (100 to 110), down by 0.9 (110 to 99), and same
    // copies the main view's level.
    assertEquals(110f, over.getLevel_pos(), 1e-3);
    click(panel.lvldownB);
    assertEquals(99f, over.getLevel_pos(), 1e-3);
    click(panel.lvlsameB);
    assertEquals(par.getLevel_pos(), over.getLevel_pos(), 1e-6);

    // A hidden side draws at level 0 but keeps its level, which the buttons and the Lvl field use.
    over.setShowPositive(false);
    over.setLevel_pos(100000f);
    click(panel.lvlupB);
    // The stored level goes from 100000 to 110000 and the negative level follows at -110000, while
    // the drawn positive level stays 0 because that side is hidden.
    assertEquals(110000f, over.getStoredLevel_pos(), 1e-2);
    assertEquals(-110000f, over.getLevel_neg(), 1e-2);
    assertEquals("110000.0", ((ViewOverLayPanel) panel.overlapP.getComponent(0)).lvlTF.getText());
    click(panel.lvldownB);
    assertEquals(99000f, over.getStoredLevel_pos(), 1e-2);
    par.setLevel_pos(150000f);
    par.setShowPositive(false);
    // The main view's positive side is hidden too, so same must copy its stored 150000 rather than
    // the drawn 0.
    click(panel.lvlsameB);
    assertEquals(150000f, over.getStoredLevel_pos(), 1e-2);
    assertEquals(-150000f, over.getLevel_neg(), 1e-2);

    par.setRepaint(true);
    click(panel.drawB);
    // Draw clears the repaint flag that was set just before.
    assertFalse(par.isRepaint());
  }
}
