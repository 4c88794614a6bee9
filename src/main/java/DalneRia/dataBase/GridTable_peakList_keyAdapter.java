/*
 * Relays key presses to GridTable.peakList_keyPressed; all other key events keep KeyAdapter's
 * empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.KeyEvent;

class GridTable_peakList_keyAdapter extends java.awt.event.KeyAdapter {
  private GridTable adaptee;
  GridTable_peakList_keyAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.peakList_keyPressed(e);
  }
}
