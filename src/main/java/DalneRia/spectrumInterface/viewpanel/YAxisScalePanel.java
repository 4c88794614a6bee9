/*
 * Draws the vertical ppm ruler of a spectrum view. refresh reads the visible Y range from the
 * ViewSpectrumPanel, picks a tick spacing and fills parallel lists of tick pixel rows and label
 * text. It then repaints, and paint draws the ticks plus the bold axis name in the top-left
 * corner. A YSkinPanel laid over the centre shows red cursor labels through drawFloatmark and
 * cleanFloatmark. refresh returns early if the spectrum view, its control panel or its
 * ViewSpectrumPanel is missing, and the old ticks then stay.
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

public class YAxisScalePanel extends JPanel {
  /**
   * Parallel to scale_labels: index i of each list is one tick. paint reads a label for every line
   * index, so the label list must be at least as long as this one.
   */
  private ArrayList<Integer> scale_lines = new ArrayList<Integer>();

  private ArrayList<String> scale_labels = new ArrayList<String>();

  /**
   * Y tick spacing in ppm from the last refresh; 999.0 until refresh runs. setXInterval writes it
   * and getYInterval reads it.
   */
  private double interval = 999.0;

  private String yLabel = null;

  /**
   * Held as Object and cast back to SpectrumView in getSpectrumView.
   */
  private Object spectrumview = null;

  // GUI Variables
  BorderLayout borderLayout1 = new BorderLayout();

  // floatmark for cursor
  YSkinPanel skin = new YSkinPanel();

  public YAxisScalePanel(SpectrumView sv) {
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
    // Width is held at 40 pixels while height stretches, which leaves labels drawn from x=7 little
    // room.
    this.setMaximumSize(new Dimension(40, 2147483647));
    this.setMinimumSize(new Dimension(40, 0));
    this.setPreferredSize(new Dimension(40, 100));
    this.add(skin, BorderLayout.CENTER);
  }

  public void setSpectrumView(SpectrumView spectrumView) {
    spectrumview = spectrumView;
  }

  public SpectrumView getSpectrumView() {
    return (SpectrumView) spectrumview;
  }

  /**
   * Keeps the caller's list itself, so refresh later clears and refills that same list. Elements
   * must be Integers, or unboxing in paint throws ClassCastException.
   */
  public void setScale_lines(ArrayList scale_lines) {
    this.scale_lines = scale_lines;
  }

  public void setScale_labels(ArrayList scale_labels) {
    this.scale_labels = scale_labels;
  }

  public void setYLabel(String yLabel) {
    this.yLabel = yLabel;
  }

  public void setXInterval(double interval) {
    this.interval = interval;
  }

  /**
   * Uses the given pixel y values directly. If the list sizes differ it returns without drawing,
   * and any floatmark already shown stays.
   */
  public void drawFloatmark(ArrayList<Integer> ys, ArrayList<Double> ppms) {
    if (ys.size() != ppms.size())
      return;

    int n = ys.size();
    int[] y = new int[n];
    double[] ppm = new double[n];
    for (int i = 0; i < n; i++) {
      y[i] = ys.get(i);
      ppm[i] = ppms.get(i);
    }

    skin.draw(y, ppm);
  }

  /**
   * Converts each ppm to a pixel row through calcYPoint. Unlike refresh, it does not check that
   * the spectrum view, control panel or view panel exists.
   */
  public void drawFloatmark(ArrayList<Double> ppms) {
    int n = ppms.size();
    int[] y = new int[n];
    double[] ppm = new double[n];
    for (int i = 0; i < n; i++) {
      y[i] = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().calcYPoint(ppms.get(i));
      ppm[i] = ppms.get(i);
    }

    skin.draw(y, ppm);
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

  public String getYLabel() {
    return yLabel;
  }

  public double getYInterval() {
    return interval;
  }

  public void paint(Graphics g) {
    super.paint(g);

    // A 1x1 image, used only to get a FontRenderContext for measuring text.
    BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);

    if (scale_lines.size() > 0 && scale_labels.size() > 0) {
      g.setColor(Color.black);
      g.setFont(new Font("Dialog", Font.PLAIN, 11));

      // One height, measured from a sample string, serves every label, since only vertical
      // centring needs it here.
      Rectangle2D r2d = g.getFont().getStringBounds("1234", image.createGraphics().getFontRenderContext());
      int lh = (int) r2d.getHeight();
      int lw = (int) r2d.getWidth();

      // Each tick is a 5-pixel line in from the left edge, and its label starts at x=7 with the
      // baseline half a text height below the tick, so the text centres on it.
      for (int i = 0; i < scale_lines.size(); i++) {
        int y = scale_lines.get(i);
        g.drawLine(0, y, 5, y);
        String str = scale_labels.get(i);

        int sy = y + lh / 2;
        g.drawString(str, 7, sy);
      }
    }

    // The axis name is drawn last, so its filled background covers any tick text under the
    // top-left corner.
    if (yLabel != null) {
      g.setFont(new Font("Dialog", Font.BOLD, 13));
      String label = "Y: " + yLabel;
      Rectangle2D r2d = g.getFont().getStringBounds(label, image.createGraphics().getFontRenderContext());
      int lh = (int) r2d.getHeight();
      int lw = (int) r2d.getWidth();
      // draw background behind the label
      g.setColor(this.getBackground());
      g.fillRect(0, 0, lw + 3, lh + 3);
      // draw text
      g.setColor(Color.black);
      g.drawString(label, 2, lh);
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
    yLabel = this.getSpectrumView().getSpectrumparameters().getSpectrum().getDimY().getLabel();
    this.setToolTipText("Y: " + yLabel);

    scale_lines.clear();
    scale_labels.clear();
    int h = this.getHeight();
    double startppm = vsp.getMaxPPMY();
    double endppm = vsp.getMinPPMY();
    // For example, a 300-pixel height over 5 to 0 ppm gives 60 pixels per ppm. An empty range
    // makes this infinite, and no ticks are added below.
    double pix_per_ppm = h / (startppm - endppm);

    double[] increases =
        new double[] { 0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50, 100, 200, 500 };
    // pick the smallest increase that leaves at least 30 pixels between ticks
    double inc = 999.0;

    // Uses a 30-pixel minimum gap, smaller than the X ruler's 50. At 60 pixels per ppm, 0.5 gives
    // exactly 30 and is chosen. If no step qualifies, inc stays 999.
    for (int i = 0; i < increases.length; i++) {
      if (pix_per_ppm * increases[i] >= 30) {
        inc = increases[i];
        break;
      }
    }
    interval = inc;

    // Rounds the maximum down to a multiple of inc: 4.8 with inc 0.5 gives 4.5. A negative maximum
    // rounds toward zero because Java's % keeps the sign.
    double start = vsp.getMaxPPMY() - vsp.getMaxPPMY() % inc;

    // Steps down by inc from start until passing the minimum, adding one row and one two-decimal
    // label for each value.
    for (double yppm = start; yppm > endppm; yppm -= inc) {
      int y = vsp.calcYPoint(yppm);
      scale_lines.add(y);
      scale_labels.add(String.format("%.2f", yppm));
    }

    this.repaint();
  }
}
