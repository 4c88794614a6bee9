/*
 * Builds a small little-endian NMR file byte by byte, opens it in a view and drives the reference
 * editor and the calibration core against it, then rereads the header from disk with a fresh
 * reader to check what was written. Each test writes its own file in a temporary folder, so the
 * first test's calibration step runs on the centre its own Save wrote. A second test sets a German
 * default locale, lets one Save fail on a bad entry, and then lets it succeed. The locale is
 * restored in a finally block so later tests see the old default.
 */
package DalneRia.spectrumInterface.settingpanel;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DalneRia.SpectrumFixture;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.nmr.Nmrf;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.C_SpectralCalibration.SpectralCalibrationCore;
import DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * The reference editor's Save and the calibration's Finish on a little-endian NMR file write the
 * current header back little-endian, so the file opens again with the new centre.
 */
public class RefenerceSettingFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /** A 2D NMR file, 1H (8 ppm) by 15N (120 ppm), 8 by 8 points, all little-endian. */
  private File writeLittleEndianNMR() throws Exception {
    // The buffer holds 2048 header bytes followed by 8 by 8 four-byte floats, and every multi-byte
    // value is written little-endian through the buffer's byte order.
    ByteBuffer b = ByteBuffer.allocate(2048 + 8 * 8 * 4).order(ByteOrder.LITTLE_ENDIAN);
    String[] labels = {"1H", "15N"};
    float[][] dims = {{600f, 6000f, 8f}, {60.8f, 1824f, 120f}};
    // Runs for c = 0 and c = 1024, so the same header block is written twice, once in each
    // 1024-byte half of the header.
    for (int c = 0; c < 2048; c += 1024) {
      b.putFloat(c, 2.345f).put(c + 8, (byte) 'N').put(c + 9, (byte) 'M').put(c + 10, (byte) 'R');
      b.putInt(c + 16, 1).putInt(c + 24, 2048).putInt(c + 32, 2);
      for (int d = 0; d < 2; d++) {
        // Each dimension gets its own 128-byte block starting 512 bytes into a header copy: d = 1
        // starts at c + 640.
        int s = c + 512 + d * 128;
        b.putInt(s, d + 1).putInt(s + 24, 8).putInt(s + 32, 8);
        for (int i = 0; i < labels[d].length(); i++) b.put(s + 8 + i, (byte) labels[d].charAt(i));
        // The third float of each dims row is the centre the class comment names, 8 ppm for 1H and
        // 120 ppm for 15N, and the tests below compare against it.
        b.putFloat(s + 40, dims[d][0]).putFloat(s + 48, dims[d][1]).putFloat(s + 56, dims[d][2]);
      }
    }
    // Sets the 37th float of the data area, which starts right after the 2048 header bytes, to
    // 1000; every other data point stays zero.
    b.putFloat(2048 + 36 * 4, 1000f);
    File f = tmp.newFile("le.nmr");
    FileOutputStream out = new FileOutputStream(f);
    // Writes the whole backing array, the zero gaps between header fields included, so the file
    // size is exactly 2048 + 256 bytes.
    out.write(b.array());
    out.close();
    return f;
  }

  @Test
  public void saveAndCalibrationFinishKeepTheFilesByteOrder() throws Exception {
    File file = writeLittleEndianNMR();
    final OverAllControlFrame frame = newFrame();
    final SpectrumView sv = XYZ4DFixture.openView(frame.getProject(), file, "NMR");
    onEdt(new Runnable() {
      public void run() {
        // Save is pressed with only the X centre changed from 8 to 8.5, and refresh first fills
        // the fields from the view.
        RefenerceSettingFrame rf = new RefenerceSettingFrame(sv);
        rf.refresh();
        rf.cur_xC.setText("8.5");
        rf.jButton2_actionPerformed(null);
      }
    });
    // A new reader reparses the file, so these checks see the bytes on disk rather than the view's
    // copy.
    Nmrf header = new Nmrf();
    header.readSpectrum(file.getPath());
    // The byte-order flag must still read little-endian after the save; the current X centre is
    // 8.5, the original centre stays 8.0, and the view's own original dimension 1 also moves to
    // 8.5.
    assertTrue(header.isLITTLE_ENDIANdata);
    assertEquals(8.5, header.cur_par.DIM_CENTER.get(0), 1e-6);
    assertEquals(8.0, header.org_par.DIM_CENTER.get(0), 1e-6);
    assertEquals(8.5, sv.getSpectrumparameters().getSpectrum().getOrgDimension(1).getCenter(), 1e-6);

    // NTocsyNoesy Spectral Calibration's Finish on the HSQC: N moved by -0.5 ppm
    final NTocsyNoesyOverAllControlFrame ntn = NTocsyNoesyFixture.openExtension(frame);
    // Slot 0 of the extension's spectrum IDs now names this view, and the calibration call below
    // passes index 0.
    ntn.getParameters().getSpectrumIDs()[0] = sv.getID();
    onEdt(new Runnable() {
      public void run() {
        // Dimensions 1 and 2 are paired with shifts 0 and -0.5 ppm, so the 15N centre goes from
        // 120 to 119.5 and 1H keeps the 8.5 that Save wrote.
        new SpectralCalibrationCore(ntn).shiftSpectrumCenter(0, 2, new int[] {1, 2}, new double[] {0, -0.5});
      }
    });
    header = new Nmrf();
    header.readSpectrum(file.getPath());
    assertEquals(8.5, header.cur_par.DIM_CENTER.get(0), 1e-6);
    assertEquals(119.5, header.cur_par.DIM_CENTER.get(1), 1e-6);
  }

  @Test
  public void aFailedSaveShiftsNoPeakAndTheLevelReadsBackUnderACommaLocale() throws Exception {
    File file = writeLittleEndianNMR();
    final SpectrumView sv = XYZ4DFixture.openView(newFrame().getProject(), file, "NMR");
    // The peak sits at the file's centres, 8.0 ppm on dimension 1 and 120.0 on dimension 2.
    Peak p = NTocsyNoesyFixture.peak(SpectrumFixture.attachDataSet(sv, "ds"), new int[] {1, 2}, 8.0,
        120.0);
    // A one-slot array lets both event-thread runnables reach the same editor window.
    final RefenerceSettingFrame[] rf = new RefenerceSettingFrame[1];
    Locale old = Locale.getDefault();
    // Under the German default locale the decimal separator is a comma, so the dot-written values
    // below test that entry and reread do not depend on the locale.
    Locale.setDefault(Locale.GERMANY);
    try {
      onEdt(new Runnable() {
        public void run() {
          rf[0] = new RefenerceSettingFrame(sv);
          rf[0].refresh();
          rf[0].cur_xC.setText("8.5");
          // The unreadable Y centre makes this Save fail, and the next check proves the peak was
          // not moved by the valid X entry either.
          rf[0].cur_yC.setText("x");
          rf[0].jButton2_actionPerformed(null);
        }
      });
      assertEquals(8.0, p.getPosition(1), 1e-9);
      onEdt(new Runnable() {
        public void run() {
          rf[0].cur_yC.setText("120.0");
          // With both fields valid the same Save now succeeds and moves the peak by the X shift:
          // 8.0 + 0.5 = 8.5.
          rf[0].jButton2_actionPerformed(null);
        }
      });
    } finally {
      Locale.setDefault(old);
    }
    assertEquals(8.5, p.getPosition(1), 1e-6);
    Nmrf header = new Nmrf();
    header.readSpectrum(file.getPath());
    assertEquals(8.5, header.cur_par.DIM_CENTER.get(0), 1e-6);
  }
}
