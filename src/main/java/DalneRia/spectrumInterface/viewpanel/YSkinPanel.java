/*
 * A transparent overlay that draws red ppm labels at given y pixels, all starting 2 pixels from
 * the left edge. draw stores each label's baseline, text and width in three parallel arrays, then
 * repaints. paint skips entries that failed a check. clean drops the arrays, so nothing is drawn
 * until the next draw.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class YSkinPanel extends JPanel {
  private Font font = new Font("Dialog", Font.BOLD, 12);
  private int fx = 2;
  private int[] fy = null;
  private String[] flabel = null;
  private int[] fwidth = null;

  BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);

  public YSkinPanel() {
    this.setOpaque(false);
  }

  /**
   * An empty input returns at once, leaving the labels already shown in place.
   */
  public void draw(int[] ys, double[] ppms) {
    int n = ys.length;
    if (n <= 0)
      return;
    fy = new int[n];
    flabel = new String[n];
    fwidth = new int[n];
    for (int i = 0; i < n; i++) {
      int y = ys[i];
      double ppm = ppms[i];

      // A y outside the panel gets baseline -999 and a null label, so paint skips it.
      if (y < 0 || y > this.getHeight()) {
        fy[i] = -999;
        continue;
      }

      flabel[i] = String.format("%.2f", ppm);
      Rectangle2D r2d =
          font.getStringBounds(flabel[i], image.createGraphics().getFontRenderContext());
      int lh = (int) r2d.getHeight();
      int lw = (int) r2d.getWidth();

      // Puts the baseline half a text height below y, so the text centres on the row: y=100 with a
      // height of 14 gives 107.
      fy[i] = y + lh / 2;
      fwidth[i] = lw;
    }
    this.repaint();
  }

  public void clean() {
    fy = null;
    flabel = null;
    fwidth = null;
    this.repaint();
  }

  public void paint(Graphics g) {
    super.paint(g);

    if (fy == null || flabel == null || fwidth == null)
      return;

    g.setFont(font);
    g.setColor(Color.red);
    // Skips any label that fails a check and goes on with the later labels.
    for (int i = 0; i < fy.length; i++) {
      if (fy[i] < -100 || fy[i] > this.getHeight())
        continue;
      if (flabel[i] == null)
        continue;
      if (fwidth[i] <= 0)
        continue;

      g.drawString(flabel[i], fx, fy[i]);
    }

  }
}
