/*
 * Draws the horizontal ppm ruler of a spectrum view. refresh reads the visible X range from the
 * ViewSpectrumPanel, picks a tick spacing and fills two parallel lists with tick pixel positions
 * and their text. It then repaints, and paint draws those ticks plus the bold axis name in the
 * top-left corner. An XSkinPanel laid over the centre shows red cursor labels through
 * drawFloatmark and cleanFloatmark. refresh returns early if the spectrum view, its control panel
 * or its ViewSpectrumPanel is missing, and the old ticks then stay.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.OverAllInfo;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

public class XAxisScalePanel extends JPanel {
  /**
   * Parallel to scale_labels: index i of each list describes one tick. paint reads a label for
   * every line index, so scale_labels must be at least as long as scale_lines.
   */
  private ArrayList<Integer> scale_lines = new ArrayList<Integer>();
  private ArrayList<String> scale_labels = new ArrayList<String>();
  private String xLabel = null;
  /**
   * Tick spacing in ppm from the last refresh; 999.0 until refresh runs.
   */
  private double interval = 999.0;

  /**
   * Held as Object and cast back to SpectrumView in getSpectrumView.
   */
  private Object spectrumview = null;

  // GUI Variables
  BorderLayout borderLayout1 = new BorderLayout();

  // floatmark for cursor
  XSkinPanel skin = new XSkinPanel();

  public XAxisScalePanel(SpectrumView sv) {
    setSpectrumView(sv);
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setFont(new java.awt.Font("Dialog", 0, 10));
    // Minimum, maximum and preferred heights are all 20 pixels, so the ruler keeps that height
    // while its width stretches.
    this.setMaximumSize(new Dimension(2147483647, 20));
    this.setMinimumSize(new Dimension(0, 20));
    this.setPreferredSize(new Dimension(100, 20));
    this.add(skin, BorderLayout.CENTER);
  }

  public void setSpectrumView(SpectrumView sv) {
    spectrumview = sv;
  }

  public SpectrumView getSpectrumView() {
    return (SpectrumView) spectrumview;
  }

  /**
   * Keeps the caller's list itself, so a later refresh clears and refills that same list. Elements
   * must be Integers, or unboxing in paint throws ClassCastException.
   */
  public void setScale_lines(ArrayList scale_lines) {
    this.scale_lines = scale_lines;
  }

  public void setScale_labels(ArrayList scale_labels) {
    this.scale_labels = scale_labels;
  }

  public void setXLabel(String xLabel) {
    this.xLabel = xLabel;
  }

  public void setXInterval(double interval) {
    this.interval = interval;
  }

  /**
   * Uses the given pixel x values directly. If the list sizes differ it returns without drawing,
   * and any floatmark already shown stays.
   */
  public void drawFloatmark(ArrayList<Integer> xs, ArrayList<Double> ppms) {
    if (xs.size() != ppms.size())
      return;

    int n = xs.size();
    int[] x = new int[n];
    double[] ppm = new double[n];
    for (int i = 0; i < n; i++) {
      x[i] = xs.get(i);
      ppm[i] = ppms.get(i);
    }

    skin.draw(x, ppm);
  }

  /**
   * Converts each ppm to a pixel x through calcXPoint on the ViewSpectrumPanel. Unlike refresh, it
   * does not check that the spectrum view, control panel or view panel exists.
   */
  public void drawFloatmark(ArrayList<Double> ppms) {
    int n = ppms.size();
    int[] x = new int[n];
    double[] ppm = new double[n];
    for (int i = 0; i < n; i++) {
      x[i] = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().calcXPoint(ppms.get(i));
      ppm[i] = ppms.get(i);
    }

    skin.draw(x, ppm);
  }

  public void cleanFloatmark() {
    skin.clean();
  }

  public ArrayList getScale_lines() {
    return this.scale_lines;
  }

  public ArrayList getScale_labels() {
    return this.scale_labels;
  }

  public String getXLabel() {
    return xLabel;
  }

  public double getXInterval() {
    return interval;
  }

  public void paint(Graphics g) {
    super.paint(g);

    // A 1x1 image, used only to get a FontRenderContext for measuring label sizes.
    BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);

    if (scale_lines.size() > 0 && scale_labels.size() > 0) {
      g.setColor(Color.black);
      g.setFont(new Font("Dialog", Font.PLAIN, 11));

      // Each tick is a 5-pixel line down from the top, with its label centred under it. For
      // example, x=200 and a 30-pixel-wide label start the text at 185, with its baseline at the
      // label height plus 2.
      for (int i = 0; i < scale_lines.size(); i++) {
        int x = scale_lines.get(i);
        g.drawLine(x, 0, x, 5);
        String str = scale_labels.get(i);

        Rectangle2D r2d = g.getFont().getStringBounds(str, image.createGraphics().getFontRenderContext());
        int lh = (int) r2d.getHeight();
        int lw = (int) r2d.getWidth();

        int sx = x - lw / 2;
        g.drawString(str, sx, lh + 2);
      }
    }

    // The axis name is drawn after the ticks, so its filled background hides any tick text under
    // the top-left corner.
    if (xLabel != null) {
      g.setFont(new Font("Dialog", Font.BOLD, 13));
      String label = "X: " + xLabel;
      Rectangle2D r2d = g.getFont().getStringBounds(label, image.createGraphics().getFontRenderContext());
      int lh = (int) r2d.getHeight();
      int lw = (int) r2d.getWidth();
      // draw background behind the label
      g.setColor(this.getBackground());
      g.fillRect(0, 0, lw + 6, lh);
      // draw text
      g.setColor(Color.black);
      g.drawString(label, 3, lh);
    }
  }

  public void refresh() {
    OverAllInfo.printDebugInfo(this, "refresh()");

    if (this.getSpectrumView() == null)
      return;
    if (this.getSpectrumView().getSpectrumcontrolpanel() == null)
      return;
    ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
    if (vsp == null)
      return;

    // Also refreshes the tooltip with the axis name on each call.
    xLabel = this.getSpectrumView().getSpectrumparameters().getSpectrum().getDimX().getLabel();
    this.setToolTipText("X: " + xLabel);

    scale_lines.clear();
    scale_labels.clear();
    int w = this.getWidth();
    double startppm = vsp.getMaxPPMX();
    double endppm = vsp.getMinPPMX();
    // For example, a 600-pixel width over 10 to 0 ppm gives 60 pixels per ppm. If the range is
    // empty the result is infinite, and the loop below adds no ticks.
    double pix_per_ppm = w / (startppm - endppm);

    double[] increases =
        new double[] { 0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50, 100, 200, 500 };
    // pick the smallest increase that leaves at least 50 pixels between ticks
    double inc = 999.0;

    // With 60 pixels per ppm, 0.5 gives 30 pixels, which is too few, so 1 is chosen (60 pixels).
    // If no step reaches 50, as with zero width, inc stays 999.
    for (int i = 0; i < increases.length; i++) {
      if (pix_per_ppm * increases[i] >= 50) {
        inc = increases[i];
        break;
      }
    }

    // Rounds the maximum down to a multiple of inc: 9.37 with inc 1 gives 9.0. Java's % keeps the
    // sign, so a negative maximum rounds toward zero: -2.3 gives -2.0.
    double start = vsp.getMaxPPMX() - vsp.getMaxPPMX() % inc;
    interval = inc;

    // Steps down from start by inc, adding one tick per value until passing the minimum, each
    // labelled to two decimals.
    for (double xppm = start; xppm > endppm; xppm -= inc) {
      int x = vsp.calcXPoint(xppm);
      scale_lines.add(x);
      scale_labels.add(String.format("%.2f", xppm));
    }

    this.repaint();
  }
}
