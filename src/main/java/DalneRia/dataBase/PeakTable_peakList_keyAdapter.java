/*
 * Passes only key presses to PeakTable.peakList_keyPressed; typed and released keys fall to
 * KeyAdapter's empty default handlers.
 */
package DalneRia.dataBase;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PeakTable_peakList_keyAdapter extends KeyAdapter {
  private PeakTable adaptee;
  PeakTable_peakList_keyAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.peakList_keyPressed(e);
  }
}
