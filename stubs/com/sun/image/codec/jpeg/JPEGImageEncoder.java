// Stand-in for the JPEG codec that was removed from the JDK (com.sun.image.codec.jpeg):
// only the members this program calls, writing through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes an image as JPEG to its stream; JPEG has no alpha, so the image is first drawn on an
 * RGB image.
 */
public class JPEGImageEncoder {
  private OutputStream out;

  JPEGImageEncoder(OutputStream out) {
    this.out = out;
  }

  public void encode(BufferedImage image) throws IOException {
    BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
    rgb.createGraphics().drawImage(image, 0, 0, null);
    if (!ImageIO.write(rgb, "jpg", out)) {
      throw new IOException("No JPEG writer");
    }
  }
}
