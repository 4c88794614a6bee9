// Stand-in for the JPEG codec that was removed from the JDK (com.sun.image.codec.jpeg):
// only the members this program calls, writing through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
  public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
    return new JPEGImageEncoder(dest);
  }
}
