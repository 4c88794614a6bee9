package com.ralvolin.utli;

import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A worker thread reporting progress: the window changes on the event thread only, in the order
 * the worker called, and a window disposed meanwhile is not brought back.
 */
public class ZYProgressBarTest {

  static boolean offEdt;

  @Test
  public void workerSettersRunOnTheEventThread() throws Exception {
    final ZYProgressBar[] pb = new ZYProgressBar[1];
    onEdt(new Runnable() {
      public void run() {
        pb[0] = new ZYProgressBar() {
          public void update() {
            offEdt |= !SwingUtilities.isEventDispatchThread();
            super.update();
          }
        };
        pb[0].setVisible(true);
      }
    });
    pb[0].setTitle("Pipe to NMR");
    pb[0].setMAX(4);
    pb[0].setProgress(2);
    pb[0].setText("Processing ...");
    pb[0].setNote("It may take long.");
    onEdt(new Runnable() {
      public void run() {
        assertEquals("Pipe to NMR -- 50%", pb[0].getTitle());
      }
    });
    pb[0].setText("Process complete.");
    pb[0].finish();
    onEdt(new Runnable() {
      public void run() {
        assertEquals("Pipe to NMR -- Done", pb[0].getTitle());
        assertEquals("Process complete.", pb[0].getText());
      }
    });
    assertFalse(offEdt);
    // As the extensions do: the event thread waits for the worker, then disposes the window.
    onEdt(new Runnable() {
      public void run() {
        Thread worker = new Thread() {
          public void run() {
            pb[0].setText("late");
          }
        };
        worker.start();
        try {
          worker.join();
        } catch (InterruptedException e) {
        }
        pb[0].dispose();
      }
    });
    onEdt(new Runnable() {
      public void run() {
        assertFalse(pb[0].isDisplayable());
      }
    });
  }
}
