/*
 * Writes a little-endian copy of the fixture's big-endian Sparky 2D file and opens both files
 * through openView in one control frame. The asserts check each view's name and that the copy is
 * read as little-endian. They also check that both files give the same Y width and the same plot
 * values, so equal data from opposite byte orders shows the reader follows the order marked in the
 * copy.
 */
package DalneRia.dataHandle.sparky;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Spectrum > Open Spectrum > Sparky on a big-endian file and on its little-endian twin, each view
 * named after its file.
 */
public class FucsfTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test(timeout = 60000)
  public void opensBothByteOrdersUnderTheirFileNames() throws Exception {
    File big = new File(tmp.getRoot(), "tiny.big.ucsf");
    Files.copy(writeSparky2D().toPath(), big.toPath());
    // The twin: byte 11 above 10 marks it little-endian, and every number after the nucleus
    // names of the two axis headers has its bytes reversed.
    byte[] b = Files.readAllBytes(big.toPath());
    b[11] = 11;
    // Walks 4-byte words from offset 180 to the end and reverses each one by swapping bytes 0 and
    // 3, then 1 and 2. The skip leaves the first 8 bytes of each of the two 128-byte blocks
    // starting at 180 untouched.
    for (int i = 180; i < b.length; i += 4) {
      if (i < 180 + 2 * 128 && (i - 180) % 128 < 8) continue;
      for (int k = 0; k < 2; k++) {
        byte t = b[i + k];
        b[i + k] = b[i + 3 - k];
        b[i + 3 - k] = t;
      }
    }
    // The copy has no extension, and its view is still named hq. For comparison, tiny.big.ucsf
    // gives tiny.big, so only the last extension is dropped.
    File little = new File(tmp.getRoot(), "hq");
    Files.write(little.toPath(), b);

    final OverAllControlFrame[] frame = new OverAllControlFrame[1];
    onEdt(new Runnable() {
      public void run() {
        frame[0] = new OverAllControlFrame();
        frame[0].setVisible(true);
      }
    });
    SpectrumView be = openView(frame[0], big);
    SpectrumView le = openView(frame[0], little);
    assertEquals("tiny.big", be.getName());
    assertEquals("hq", le.getName());
    assertTrue(le.getSpectrumparameters().getSpectrum().isIsLITTLE_ENDIANdata());
    assertEquals(be.getSpectrumparameters().getSpectrum().getDimY().getWidth(),
                 le.getSpectrumparameters().getSpectrum().getDimY().getWidth(), 0);
    float[][] expected = be.getSpectrumparameters().getPlotData().getValue();
    float[][] actual = le.getSpectrumparameters().getPlotData().getValue();
    assertEquals(expected.length, actual.length);
    for (int x = 0; x < expected.length; x++) {
      assertArrayEquals(expected[x], actual[x], 0);
    }
  }
}
