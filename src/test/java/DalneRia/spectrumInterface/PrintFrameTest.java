package DalneRia.spectrumInterface;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Print View (the tool bar's print button) on a 2D view: Preview with the axes as the user set them.
 */
public class PrintFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void previewWithAZeroTickIntervalAndNoYAxisKeepsTheWholeSpectrum() throws Exception {
    final SpectrumView sv = openView(newFrame(), writeSparky2D());
    final int[] widths = new int[2];
    onEdt(new Runnable() {
      public void run() {
        PrintFrame pf = new PrintFrame(sv);
        pf.yshowCB.setSelected(false);
        pf.xminorTF.setText("0");
        pf.previewB_actionPerformed(null);
        widths[0] = Integer.parseInt(pf.widthTF.getText().trim());
        widths[1] = pf.image.getWidth();
      }
    });
    // The x tick numbers hang left of the spectrum, so the canvas is wider than the spectrum.
    assertTrue(widths[1] > widths[0]);
  }
}
