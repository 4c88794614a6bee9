package DalneRia.spectrumInterface.settingpanel;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky;
import static org.junit.Assert.assertEquals;

import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The View tab's axis boxes on a 3D view whose X and Z (original FIDs 1 and 3) carry one label, as
 * the two 1H axes of a NOESY in NMR format do: choosing the second of them for X swaps X and Z.
 */
public class ViewSettingPanelAxisTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void xTakesTheSecondOfTwoEqualLabels() throws Exception {
    final OverAllControlFrame frame = newFrame();
    final SpectrumView sv = openView(frame, writeSparky(4));
    final ViewSettingPanel[] panel = new ViewSettingPanel[1];
    onEdt(new Runnable() {
      public void run() {
        // Z gets X's label as a file gives it: equal, but its own String.
        Spectrum sp = sv.getSpectrumparameters().getSpectrum();
        sp.getDimZ().setLabel(new String(sp.getDimX().getLabel()));
        sv.getSpectrumsettingframe().refresh();
        panel[0] = sv.getSpectrumsettingframe().viewSettingPanel;
        panel[0].xlabel.setSelectedIndex(2);
      }
    });
    assertEquals(2, panel[0].xlabel.getSelectedIndex());
    assertEquals(0, panel[0].zlabel.getSelectedIndex());
    onEdt(new Runnable() {
      public void run() {
        try {
          panel[0].apply();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
    Spectrum sp = sv.getSpectrumparameters().getSpectrum();
    assertEquals(3, sp.getDimX().getOrigFID());
    assertEquals(1, sp.getDimZ().getOrigFID());
  }
}
