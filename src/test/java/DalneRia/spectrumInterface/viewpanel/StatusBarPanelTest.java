/*
 * Opens a view of a 2D Sparky spectrum and checks the status bar and its options window. The first
 * test turns on two Y readouts by setting public fields directly, places the cursor and parses
 * both numbers from the status text with a regex. The second test puts one valid and one invalid
 * entry into the options window, presses OK, and checks that neither entry was applied and that
 * the window stayed open. Each test has a 60 second limit given in its annotation, and windows are
 * disposed after each test.
 */
package DalneRia.spectrumInterface.viewpanel;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

/**
 * The status bar's readouts under the cursor.
 */
public class StatusBarPanelTest {

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test(timeout = 60000)
  public void calibratedYPlusSweepWidthAddsTheYSweepWidth() throws Exception {
    final OverAllControlFrame[] frame = new OverAllControlFrame[1];
    onEdt(new Runnable() {
      public void run() {
        frame[0] = new OverAllControlFrame();
        frame[0].setVisible(true);
      }
    });
    SpectrumView sv = openView(frame[0], writeSparky2D());
    SpectrumParameters par = sv.getSpectrumparameters();
    // Y' and Y' + S.W., as the status bar options set them.
    par.showYcppm = true;
    par.showYc_plus_1SW = true;
    final StatusBarPanel sb = sv.getSpectrumcontrolpanel().getStatusBarPanel();
    onEdt(new Runnable() {
      public void run() {
        // Any point inside the spectrum works here, since the checked difference does not depend
        // on the cursor position.
        sb.setCursor(100, 100);
      }
    });
    // Group 1 is the calibrated Y ppm and group 2 the same value plus one sweep width.
    Matcher m = Pattern.compile("Y' = (\\S+)ppm \\[\\+1\\](\\S+)").matcher(sb.status.getText());
    assertTrue(sb.status.getText(), m.find());
    // Y (15N) spans 30 ppm, X (1H) 10 ppm.
    assertEquals(30.0, Double.parseDouble(m.group(2)) - Double.parseDouble(m.group(1)), 2e-3);
  }

  @Test(timeout = 60000)
  public void optionsWithABadNumberChangeNothingAndStayOpen() throws Exception {
    final SpectrumView sv = openView(newFrame(), writeSparky2D());
    final SpectrumParameters par = sv.getSpectrumparameters();
    final StatusBarOptionsFrame[] f = new StatusBarOptionsFrame[1];
    onEdt(new Runnable() {
      public void run() {
        f[0] = new StatusBarOptionsFrame(sv.getSpectrumcontrolpanel().getStatusBarPanel());
        f[0].setVisible(true);
        f[0].xrefTF.setText("1.5");
        f[0].ywTF.setText("abc");
        f[0].okB.doClick();
      }
    });
    // The valid X reference of 1.5 is not applied either, because the bad width value stops the
    // whole OK.
    assertEquals(0.0, par.X_ref, 0);
    assertTrue(f[0].isDisplayable());
  }
}
