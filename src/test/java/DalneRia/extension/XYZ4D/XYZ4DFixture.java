package DalneRia.extension.XYZ4D;

import static DalneRia.SpectrumFixture.onEdt;

import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test support for the XYZ4D steps: tiny spectra in the program's own NMR format (the one Spectral
 * Calibration's Finish rewrites), opened as Spectrum > Open Spectrum opens them, and an answer to
 * the next modal question.
 */
public class XYZ4DFixture {

  /**
   * A spectrum in the NMR format: a 2048-byte header (two equal 1024-byte copies) and one tile of
   * big-endian floats, axis 1 fastest. Axis i gets original FID i+1; each axis spans 8 points.
   */
  public static File writeNMR(String[] labels, float[] mhz, float[] hz, float[] centers)
      throws IOException {
    int dims = labels.length;
    int points = 8;
    File f = File.createTempFile("xyz4d", ".nmr");
    f.deleteOnExit();
    ByteBuffer h = ByteBuffer.allocate(1024);
    h.putFloat(0, 2.345f); // byte-order constant
    h.put(8, (byte) 'N').put(9, (byte) 'M').put(10, (byte) 'R');
    h.putInt(16, 1); // version
    h.putInt(24, 2048); // header size
    h.putInt(32, dims);
    for (int d = 0; d < dims; d++) {
      int s = 512 + d * 128;
      h.putInt(s, d + 1);
      byte[] name = labels[d].getBytes("US-ASCII");
      for (int i = 0; i < name.length; i++) h.put(s + 8 + i, name[i]);
      h.putInt(s + 24, points);
      h.putInt(s + 32, points);
      h.putFloat(s + 40, mhz[d]);
      h.putFloat(s + 48, hz[d]);
      h.putFloat(s + 56, centers[d]);
    }
    DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
    out.write(h.array());
    out.write(h.array());
    int n = 1;
    for (int d = 0; d < dims; d++) n *= points;
    for (int i = 0; i < n; i++) out.writeFloat(i == n / 2 ? 1000f : (i * 7) % 5);
    out.close();
    return f;
  }

  /** Opens the file as a view of the project, as Spectrum > Open Spectrum does. */
  public static SpectrumView openView(final Project project, final File file, final String format)
      throws Exception {
    Thread.sleep(5); // views are numbered by the clock
    final SpectrumView[] sv = new SpectrumView[1];
    onEdt(new Runnable() {
      public void run() {
        sv[0] = new SpectrumView();
        sv[0].setProject(project);
        sv[0].assign(file.getPath(), format);
        sv[0].autoName(project);
        sv[0].setVisible(true);
        SpectrumOperations.drawFullSpectrum(sv[0]);
      }
    });
    return sv[0];
  }

  /** Clicks the button labelled text on the next modal dialog that shows up, from another thread. */
  public static void answerNextDialog(final String text) {
    new Thread() {
      public void run() {
        for (int t = 0; t < 200; t++) {
          for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()) {
              final AbstractButton b = find(w, text);
              if (b != null) {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    b.doClick();
                  }
                });
                return;
              }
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

  private static AbstractButton find(Container c, String text) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
        return (AbstractButton) k;
      if (k instanceof Container) {
        AbstractButton b = find((Container) k, text);
        if (b != null) return b;
      }
    }
    return null;
  }
}
