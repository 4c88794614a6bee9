package DalneRia.overallControl;

import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JScrollBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The main window's log list follows its newest line.
 */
public class LogAutoScrollTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @Test
  public void newLogLinesScrollTheListToTheEnd() throws Exception {
    final OverAllControlFrame[] f = new OverAllControlFrame[1];
    onEdt(new Runnable() {
      public void run() {
        f[0] = new OverAllControlFrame();
        f[0].setSize(new Dimension(500, 300));
        f[0].setVisible(true);
        f[0].validate();
      }
    });
    onEdt(new Runnable() {
      public void run() {
        for (int i = 0; i < 100; i++) {
          f[0].getProject().addLog(new LogRecord("line " + i, 1));
        }
      }
    });
    // The list is laid out and the scroll bar adjusted after the records are added; the window
    // may still settle its size meanwhile, so wait up to 5 s for the list to reach its end.
    JScrollBar bar = f[0].jScrollPane1.getVerticalScrollBar();
    for (int i = 0; i < 100 && (bar.getMaximum() <= bar.getVisibleAmount()
        || bar.getValue() != bar.getMaximum() - bar.getVisibleAmount()); i++) {
      onEdt(new Runnable() { public void run() { } });
      Thread.sleep(50);
    }
    assertTrue(bar.getMaximum() > bar.getVisibleAmount());
    assertEquals(bar.getMaximum() - bar.getVisibleAmount(), bar.getValue());
    onEdt(new Runnable() {
      public void run() {
        f[0].dispose();
      }
    });
  }
}
