/*
 * Passes only mouse clicks to PeakTable.peakList_mouseClicked; presses, releases and motion fall
 * to MouseAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PeakTable_peakList_mouseAdapter extends MouseAdapter {
  private PeakTable adaptee;
  PeakTable_peakList_mouseAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.peakList_mouseClicked(e);
  }
}
