/*
 * Holds a fixed table of 45 images and hands them out by index, falling back to the first image
 * for indexes past the end. The images are loaded once, when the class is first used, from PNG
 * resources found next to this class on the class path. Callers use only the static members;
 * creating an instance adds nothing to them.
 */
package DalneRia.spectrumInterface.icon;

import javax.swing.ImageIcon;

public class Icons {
  /**
   * Each entry comes from getResource, which resolves the name relative to this class's package. A
   * name it cannot find gives null, and ImageIcon's URL constructor then fails while the class
   * initializes, so every file from 00.png to 44.png must be packaged. The position in the array
   * equals the number in the file name.
   */
  public static final ImageIcon[] NO = {
      new ImageIcon(Icons.class.getResource("00.png")),
      new ImageIcon(Icons.class.getResource("01.png")),
      new ImageIcon(Icons.class.getResource("02.png")),
      new ImageIcon(Icons.class.getResource("03.png")),
      new ImageIcon(Icons.class.getResource("04.png")),
      new ImageIcon(Icons.class.getResource("05.png")),
      new ImageIcon(Icons.class.getResource("06.png")),
      new ImageIcon(Icons.class.getResource("07.png")),
      new ImageIcon(Icons.class.getResource("08.png")),
      new ImageIcon(Icons.class.getResource("09.png")),
      new ImageIcon(Icons.class.getResource("10.png")),
      new ImageIcon(Icons.class.getResource("11.png")),
      new ImageIcon(Icons.class.getResource("12.png")),
      new ImageIcon(Icons.class.getResource("13.png")),
      new ImageIcon(Icons.class.getResource("14.png")),
      new ImageIcon(Icons.class.getResource("15.png")),
      new ImageIcon(Icons.class.getResource("16.png")),
      new ImageIcon(Icons.class.getResource("17.png")),
      new ImageIcon(Icons.class.getResource("18.png")),
      new ImageIcon(Icons.class.getResource("19.png")),
      new ImageIcon(Icons.class.getResource("20.png")),
      new ImageIcon(Icons.class.getResource("21.png")),
      new ImageIcon(Icons.class.getResource("22.png")),
      new ImageIcon(Icons.class.getResource("23.png")),
      new ImageIcon(Icons.class.getResource("24.png")),
      new ImageIcon(Icons.class.getResource("25.png")),
      new ImageIcon(Icons.class.getResource("26.png")),
      new ImageIcon(Icons.class.getResource("27.png")),
      new ImageIcon(Icons.class.getResource("28.png")),
      new ImageIcon(Icons.class.getResource("29.png")),
      new ImageIcon(Icons.class.getResource("30.png")),
      new ImageIcon(Icons.class.getResource("31.png")),
      new ImageIcon(Icons.class.getResource("32.png")),
      new ImageIcon(Icons.class.getResource("33.png")),
      new ImageIcon(Icons.class.getResource("34.png")),
      new ImageIcon(Icons.class.getResource("35.png")),
      new ImageIcon(Icons.class.getResource("36.png")),
      new ImageIcon(Icons.class.getResource("37.png")),
      new ImageIcon(Icons.class.getResource("38.png")),
      new ImageIcon(Icons.class.getResource("39.png")),
      new ImageIcon(Icons.class.getResource("40.png")),
      new ImageIcon(Icons.class.getResource("41.png")),
      new ImageIcon(Icons.class.getResource("42.png")),
      new ImageIcon(Icons.class.getResource("43.png")),
      new ImageIcon(Icons.class.getResource("44.png"))
  };

  /**
   * The constructor runs only jbInit, which is empty, so an instance holds no state of its own.
   */
  public Icons() {
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Indexes from 0 to 44 return their own image, and anything at or above the length returns
   * NO[0]. For example, getIcon(7) gives the image from 07.png and getIcon(50) gives the one from
   * 00.png. A negative n passes the test and throws ArrayIndexOutOfBoundsException on the array
   * access.
   */
  public static ImageIcon getIcon(int n) {
    if (n < NO.length) {
      return NO[n];
    }
    return NO[0];
  }

  /**
   * Creating an instance makes the class initialize and so loads every image in NO.
   */
  public static void main(String[] args) {
    new Icons();
  }

  private void jbInit() throws Exception {
  }
}
