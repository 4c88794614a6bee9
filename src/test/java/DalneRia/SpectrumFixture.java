package DalneRia;

import DalneRia.dataBase.DataSet;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;

import com.ralvolin.utli.ZYProgressBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Test support: writes a tiny 2D UCSF (Sparky) spectrum and opens it the way
 * OverAllControlFrame.openSpectrum does (Spectrum > Open Spectrum > Sparky).
 * X (w2, 1H): 0..10 ppm, 32 points; Y (w1, 15N): 105..135 ppm, 32 points; one peak near
 * (8 ppm, 120 ppm).
 */
public class SpectrumFixture {

  public static final int N = 32;

  /** Runs r on the event dispatch thread and waits, so Swing's own events cannot interleave. */
  public static void onEdt(final Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Closes the next modal dialog that shows up with its close box, from another thread. */
  public static void closeNextDialog() {
    new Thread() {
      public void run() {
        for (int t = 0; t < 200; t++) {
          for (final Window w : Window.getWindows())
            if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()) {
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
              });
              return;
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

  /** The main window, built on the event dispatch thread. */
  public static OverAllControlFrame newFrame() throws Exception {
    final OverAllControlFrame[] frame = new OverAllControlFrame[1];
    onEdt(new Runnable() {
      public void run() {
        frame[0] = new OverAllControlFrame();
      }
    });
    return frame[0];
  }

  /** Disposes every window, on the event dispatch thread; the tests' clean-up. */
  public static void disposeWindows() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        for (Window w : Window.getWindows()) w.dispose();
      }
    });
  }

  /** The first window of that type that is not yet disposed. */
  public static <T extends Window> T find(Class<T> type) {
    for (Window w : Window.getWindows()) {
      if (type.isInstance(w) && w.isDisplayable()) return type.cast(w);
    }
    return null;
  }

  /** The first window of that type on screen. */
  public static <T> T shown(Class<T> type) {
    for (Window w : Window.getWindows()) {
      if (type.isInstance(w) && w.isShowing()) return type.cast(w);
    }
    return null;
  }

  /** The file chooser inside c, at any depth. */
  public static JFileChooser chooser(Container c) {
    for (Component k : c.getComponents()) {
      if (k instanceof JFileChooser) return (JFileChooser) k;
      if (k instanceof Container && chooser((Container) k) != null) return chooser((Container) k);
    }
    return null;
  }

  /** The progress windows on screen. */
  public static List<ZYProgressBar> progressWindows() {
    List<ZYProgressBar> shown = new ArrayList<ZYProgressBar>();
    for (Window w : Window.getWindows())
      if (w instanceof ZYProgressBar && w.isShowing()) shown.add((ZYProgressBar) w);
    return shown;
  }

  public static File writeSparky2D() throws IOException {
    return writeSparky(0);
  }

  /**
   * zPlanes greater than 0 adds a first axis (13C, 4 ppm around 50) that becomes Z; every plane
   * holds the same peak.
   */
  public static File writeSparky(int zPlanes) throws IOException {
    File f = File.createTempFile("tiny", ".ucsf");
    f.deleteOnExit();
    DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
    byte[] header = new byte[180];
    System.arraycopy("UCSF NMR".getBytes("US-ASCII"), 0, header, 0, 8);
    header[10] = (byte) (zPlanes > 0 ? 3 : 2); // dimensions
    header[11] = 1; // components (real data, big-endian)
    header[13] = 2; // format
    out.write(header);
    if (zPlanes > 0) {
      writeAxis(out, "13C", 150f, 600f, 50f, zPlanes); // w1 -> Z
    }
    writeAxis(out, "15N", 60.8f, 1824f, 120f, N); // -> Y
    writeAxis(out, "1H", 600f, 6000f, 5f, N); // -> X
    // One tile holding all the data, the last axis fastest.
    for (int z = 0; z < Math.max(zPlanes, 1); z++) {
      for (int y = 0; y < N; y++) {
        for (int x = 0; x < N; x++) {
          double d2 = (x - 6) * (x - 6) + (y - 16) * (y - 16);
          out.writeFloat((float) (1000.0 * Math.exp(-d2 / 4.0) + ((x * 7 + y * 13) % 5)));
        }
      }
    }
    out.close();
    return f;
  }

  private static void writeAxis(DataOutputStream out, String nucleus, float mhz, float hz,
                                float center, int points) throws IOException {
    byte[] axis = new byte[128];
    byte[] name = nucleus.getBytes("US-ASCII");
    System.arraycopy(name, 0, axis, 0, name.length);
    java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(axis);
    b.putInt(8, points);
    b.putInt(16, points);
    b.putFloat(20, mhz);
    b.putFloat(24, hz);
    b.putFloat(28, center);
    out.write(axis);
  }

  /** The main window and the view opened in it, as Spectrum > Open Spectrum leaves them. */
  public static SpectrumView openView(final OverAllControlFrame frame, final File file)
      throws Exception {
    final SpectrumView[] sv = new SpectrumView[1];
    onEdt(new Runnable() {
      public void run() {
        sv[0] = new SpectrumView();
        sv[0].setProject(frame.getProject());
        sv[0].assign(file.getPath(), "Sparky");
        sv[0].autoName(frame.getProject());
        sv[0].setVisible(true);
        SpectrumOperations.drawFullSpectrum(sv[0]);
        sv[0].getSpectrumcontrolpanel().refresh();
      }
    });
    onEdt(new Runnable() { public void run() { } });
    return sv[0];
  }

  /** A dataset made as the Peak tab's "Create DataSet" makes it. */
  public static DataSet attachDataSet(SpectrumView sv, String name) {
    DataSet ds = new DataSet();
    ds.setName(name);
    ds.setProject(sv.getProject());
    sv.getSpectrumparameters().setDataset(ds);
    ds.setDimensionCount(sv.getSpectrumparameters().getSpectrum().getDimensionCount());
    for (int i = 1; i <= ds.getDimensionCount(); i++) {
      ds.setDimensionLabel(i, sv.getSpectrumparameters().getSpectrum().getOrgDimension(i).getLabel());
    }
    return ds;
  }
}
