/*
 * Relays mouse clicks to GridTable.peakList_mouseClicked; all other mouse events keep
 * MouseAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.MouseEvent;

class GridTable_peakList_mouseAdapter extends java.awt.event.MouseAdapter {
  private GridTable adaptee;
  GridTable_peakList_mouseAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.peakList_mouseClicked(e);
  }
}
