/*
 * Opens the main window through the shared fixture and checks that it is showing, that its menu
 * bar holds the seven named menus in this order with at least one item each, that the log list
 * already has entries and that the project carries a synchronize manager.
 */
package DalneRia.overallControl;

import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The program's start: the main window with its menus, its log and a project that can
 * synchronize views.
 */
public class OverAllControlFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @Test
  public void mainWindowOpensWithMenusAndLog() throws Exception {
    final OverAllControlFrame frame = newFrame();
    try {
      assertTrue(frame.isShowing());
      JMenuBar bar = frame.getJMenuBar();
      String[] menus = {"Spectrum", "DataSet", "Project", "Analysis", "Extensions", "Tools", "Help"};
      assertEquals(menus.length, bar.getMenuCount());
      for (int i = 0; i < menus.length; i++) {
        assertEquals(menus[i], bar.getMenu(i).getText());
        assertTrue(bar.getMenu(i).getItemCount() > 0);
      }
      assertTrue(frame.logList.getModel().getSize() > 0);
      assertNotNull(frame.getProject().getSynchronizeManager());
    } finally {
      // Disposal runs on the event thread inside finally, so the window closes even when an
      // assertion above fails.
      onEdt(new Runnable() {
        public void run() {
          frame.dispose();
        }
      });
    }
  }
}
