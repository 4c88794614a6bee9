/*
 * A transparent overlay that draws red ppm labels at given x pixels, such as cursor marks on the X
 * ruler. draw measures each label and stores its left edge, baseline, text and width in four
 * parallel arrays, then repaints. paint skips any entry that failed a check. clean drops all four
 * arrays, so nothing is drawn until the next draw.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class XSkinPanel extends JPanel {
  private Font font = new Font("Dialog", Font.BOLD, 12);
  private int[] fx = null;
  private int[] fy = null;
  private String[] flabel = null;
  private int[] fwidth = null;

  BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);

  public XSkinPanel() {
    this.setOpaque(false);
  }

  /**
   * An empty input returns at once, leaving the labels already shown in place.
   */
  public void draw(int[] xs, double[] ppms) {
    int n = xs.length;
    if (n <= 0)
      return;
    fx = new int[n];
    fy = new int[n];
    flabel = new String[n];
    fwidth = new int[n];
    for (int i = 0; i < n; i++) {
      int x = xs[i];
      double ppm = ppms[i];

      // An x outside the panel is marked -999 and its label is left null, so paint skips it.
      if (x < 0 || x > this.getWidth()) {
        fx[i] = -999;
        continue;
      }

      flabel[i] = String.format("%.2f", ppm);
      Rectangle2D r2d =
          font.getStringBounds(flabel[i], image.createGraphics().getFontRenderContext());
      int lh = (int) r2d.getHeight();
      int lw = (int) r2d.getWidth();

      // Centres the label on x: x=100 with a 40-pixel-wide label gives a left edge of 80. The
      // baseline sits one text height below the top.
      fx[i] = x - lw / 2;
      fy[i] = lh;
      fwidth[i] = lw;
    }
    this.repaint();
  }

  public void clean() {
    fx = null;
    fy = null;
    flabel = null;
    fwidth = null;
    this.repaint();
  }

  public void paint(Graphics g) {
    super.paint(g);

    if (fx == null || fy == null || flabel == null || fwidth == null)
      return;

    g.setFont(font);
    g.setColor(Color.red);
    // Skips any label that fails a check and goes on with the later ones. Starts down to -100
    // are allowed so labels centred near the left edge still show.
    for (int i = 0; i < fx.length; i++) {
      if (fx[i] < -100 || fx[i] > this.getWidth())
        continue;
      if (flabel[i] == null)
        continue;
      if (fwidth[i] <= 0)
        continue;

      g.drawString(flabel[i], fx[i], fy[i]);
    }

  }
}
