package DalneRia.dataHandle.nmr;

import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.progressWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import DalneRia.dataHandle.PlotData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Spectrum > Format Conversion: two NMRPipe files transformed one after the other in one dialog
 * each give an .nmr holding their own data; a path then edited to a missing file, without Enter,
 * writes nothing and opens no progress window.
 */
public class Pipe2nmrFrameTest {

  static final int NX = 8, NY = 4;

  @Test
  public void eachTransformWritesItsOwnFile() throws Exception {
    final File[] in = { writePipe(1000), writePipe(2000) };
    final Pipe2nmrFrame[] frame = new Pipe2nmrFrame[1];
    onEdt(new Runnable() {
      public void run() {
        frame[0] = new Pipe2nmrFrame();
      }
    });
    try {
      for (int k = 0; k < 2; k++) {
        final File f = in[k];
        final File out = new File(f.getPath() + ".nmr");
        out.deleteOnExit();
        onEdt(new Runnable() {
          public void run() {
            frame[0].pipefile.setText(f.getPath());
            frame[0].pipefile.postActionEvent();
            frame[0].nmrfile.setText(out.getPath());
            frame[0].transformB.doClick();
          }
        });
        // The writer thread closes the file at its end; header 2048 bytes, then one tile.
        for (int t = 0; t < 100 && out.length() < 2048 + NX * NY * 4; t++)
          Thread.sleep(50);
        NMRSpectrum sp = new NMRSpectrum();
        sp.setFilename(out.getPath());
        sp.updateParameters();
        PlotData pd = sp.extractData(0, NX - 1, 0, NY - 1, 0, 0);
        for (int y = 0; y < NY; y++)
          for (int x = 0; x < NX; x++)
            assertEquals(1000 * (k + 1) + y * 10 + x, pd.getValue(x, y), 0);
      }
      final File out = new File(in[0].getPath() + ".missing.nmr");
      // The last transform's window closes after its file is written.
      for (int t = 0; t < 100 && !progressWindows().isEmpty(); t++)
        Thread.sleep(50);
      final int bars = progressWindows().size();
      onEdt(new Runnable() {
        public void run() {
          frame[0].pipefile.setText(in[0].getPath() + ".missing");
          frame[0].nmrfile.setText(out.getPath());
          frame[0].transformB.doClick();
        }
      });
      Thread.sleep(500);
      assertFalse(out.exists());
      assertEquals(bars, progressWindows().size());
    } finally {
      onEdt(new Runnable() {
        public void run() {
          frame[0].dispose();
        }
      });
    }
  }

  /** A big-endian 2D NMRPipe file (X 1H, Y 15N) whose point (x, y) holds base + 10 y + x. */
  static File writePipe(int base) throws IOException {
    File f = File.createTempFile("pipe", ".ft2");
    f.deleteOnExit();
    float[] h = new float[512];
    h[2] = 2.345f; // FDFLTORDER
    h[9] = 2; // FDDIMCOUNT
    h[24] = 2; // FDDIMORDER1, 2
    h[25] = 1;
    h[96] = NX; // FDF2FTSIZE
    h[98] = NY; // FDF1FTSIZE
    h[100] = 6000; // FDF2SW, OBS
    h[119] = 600.13f;
    h[229] = 2000; // FDF1SW, OBS
    h[218] = 60.81f;
    DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
    for (int i = 0; i < 512; i++)
      out.writeFloat(h[i]);
    for (int y = 0; y < NY; y++)
      for (int x = 0; x < NX; x++)
        out.writeFloat(base + y * 10 + x);
    out.close();
    return f;
  }
}
