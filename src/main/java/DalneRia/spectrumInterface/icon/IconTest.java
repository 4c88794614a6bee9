/*
 * Shows every image in Icons.NO in a resizable window, as pairs of a text label "i : " followed by
 * the image, laid out in a grid eight columns wide.
 */
package DalneRia.spectrumInterface.icon;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class IconTest
    extends JFrame {
  GridLayout gridLayout1 = new GridLayout();

  public IconTest() {
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setSize(600, 400);
    this.getContentPane().setLayout(gridLayout1);
    gridLayout1.setColumns(8);
    // Zero rows lets GridLayout add as many rows as the eight columns need.
    gridLayout1.setRows(0);
    updateicon();
  }

  public void updateicon() {
    // Clearing first keeps a repeated call from appending a second copy of every pair.
    this.getContentPane().removeAll();

    for (int i = 0; i < Icons.NO.length; i++) {
      JLabel icon = new JLabel();
      icon.setIcon(Icons.NO[i]);
      JLabel id = new JLabel();
      id.setText(i + " : ");
      this.getContentPane().add(id);
      this.getContentPane().add(icon);
    }
  }

  public static void main(String[] args) {
    IconTest icontest = new IconTest();
    icontest.setVisible(true);
  }

}
