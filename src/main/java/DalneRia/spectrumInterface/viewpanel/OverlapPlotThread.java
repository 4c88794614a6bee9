package DalneRia.spectrumInterface.viewpanel;

import DalneRia.dataHandle.PlotData;
import DalneRia.spectrumInterface.ContourPlot;
import DalneRia.spectrumInterface.SpectrumParameters;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.image.BufferedImage;

/**
 * Thread to plot slices.
 *
 * @see SpectrumParameters
 */
public class OverlapPlotThread
    extends Thread {

  /**
   * ID of thread, type long
   */
  private long id;

  /**
   * x number of pixels, type int
   */
  private int x;

  /**
   * y number of pixels, type int
   */
  private int y;

  /**
   * Spectrum parameters instance, type SpectrumParameters
   */
  private SpectrumParameters par;

  /**
   * View spectrum panel instance, type ViewSpectrumPanel
   */
  private ViewSpectrumPanel vsp;

  /**
   * Image, type BufferedImage
   */
  private BufferedImage image;

  /**
   * Generates a new thread instance with given parameters including a
   * ViewSpectrumPanel instance. In thread, data will be repeatedly extracted
   * from the spectrum instance and filled into the image.
   *
   * @param threadId long
   * @param x int
   * @param y int
   * @param par SpectrumParameters
   * @param vsp ViewSpectrumPanel
   */
  public OverlapPlotThread(long threadId, int x, int y,
                           SpectrumParameters par, ViewSpectrumPanel vsp) {
    this.id = threadId;
    this.x = x;
    this.y = y;
    this.par = par;
    this.image = par.getImage();
    this.vsp = vsp;
  }

  /**
   * Generates a new thread instance with given parameters including a
   * BufferedImage. In thread, data will be repeatedly extracted from the
   * spectrum instance and filled into the image.
   *
   * @param threadId long
   * @param x int
   * @param y int
   * @param par SpectrumParameters
   * @param image BufferedImage
   */
  public OverlapPlotThread(long threadId, int x, int y,
                           SpectrumParameters par, BufferedImage image) {
    this.id = threadId;
    this.x = x;
    this.y = y;
    this.par = par;
    this.image = image;
    this.vsp = null;
  }

  /**
   * Run command for thread. In thread, data will be repeatedly extracted from
   * the spectrum instance and filled into the image.
   */
  public void run() {
    try {
      // Last valid indices, so the whole X and Y range is extracted for each slice.
      int xup = par.getSpectrum().getDimX().getPointCount() - 1;
      int yup = par.getSpectrum().getDimY().getPointCount() - 1;
      int orgZ,
          orgA;
      orgZ = par.getSpectrum().getDimZ().getPoint(par.getPlotData().getZppm());
      orgA = par.getSpectrum().getDimA().getPoint(par.getPlotData().getAppm());
      // A negative A point is clamped to 0. Z is not clamped.
      if (orgA < 0) {
        orgA = 0;
      }
      int i,
          j;
      // Bounds are inclusive: overlap 2 gives offsets 0, 1 and 2, three slices per dimension. The
      // slice at offset 0 in both Z and A, the one already shown, is skipped.
      for (i = 0; i <= par.getOverlapA(); i++) {
        for (j = 0; j <= par.getOverlapZ(); j++) {

          // offset original slices:
          if (j != 0 || i != 0) {

            // check running thread ID:
            if (id != par.getRunningThreadID()) {
              // A newer running id means this plot is stale. Stopping here lets only the latest
              // request draw.
              return;
            }

            // get plot data:
            PlotData pd = par.getSpectrum().extractData(0, xup, 0, yup,
                orgZ + j, orgA + i);

            // plot slices:
            image = ContourPlot.overlapSlices(x, y, image, pd, par);

            // repaint:
            if (vsp != null) {
              // Repaints after each slice, so the image fills in step by step. With the image-only
              // constructor there is no panel to repaint.
              vsp.repaint();
            }
          }
        }
      }
    }
    catch (Exception exception) {
      // Any failure is passed to the error handler, and the thread ends without drawing the
      // remaining slices.
      ZYErrorHandle.raise(exception);
    }
  }

}
