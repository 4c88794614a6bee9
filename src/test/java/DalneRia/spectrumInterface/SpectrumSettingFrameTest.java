/*
 * Opens a Sparky view and, on the event thread, records whether the File tab ticks the Sparky
 * format after a refresh and again after Read loads the file once more. It then changes only the
 * format name in the parameters and checks that the tab's own refresh moves the tick to NMRPipe
 * alone. The three flags are asserted afterwards on the test thread.
 */
package DalneRia.spectrumInterface;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertTrue;

import DalneRia.dataHandle.sparky.SparkySpectrum;
import DalneRia.overallControl.OverAllControlFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Attributes > File tab on a view opened with Open Spectrum > Sparky Format (or NMRPipe Format):
 * the format is ticked, and Read loads the file again.
 */
public class SpectrumSettingFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void fileTabTicksTheMenusFormatAndReadKeepsTheSpectrum() throws Exception {
    final OverAllControlFrame frame = newFrame();
    final SpectrumView sv = openView(frame, writeSparky2D());
    final SpectrumSettingFrame ssf = sv.getSpectrumsettingframe();
    final boolean[] ticked = new boolean[3];
    onEdt(new Runnable() {
      public void run() {
        ssf.refresh();
        ticked[0] = ssf.sparky_format.isSelected();
        ssf.readfile_actionPerformed(null);
        ticked[1] = ssf.sparky_format.isSelected();
        sv.getSpectrumparameters().setSpectrumFileFormat("NMRPipe");
        ssf.filePanelRefresh();
        ticked[2] = ssf.nmrpipe_format.isSelected() && !ssf.sparky_format.isSelected();
      }
    });
    assertTrue(ticked[0]);
    assertTrue(ticked[1]);
    assertTrue(ticked[2]);
    // Changing the format name reloads nothing, so the spectrum object is still the SparkySpectrum
    // that Read produced from the file.
    assertTrue(sv.getSpectrumparameters().getSpectrum() instanceof SparkySpectrum);
  }
}
