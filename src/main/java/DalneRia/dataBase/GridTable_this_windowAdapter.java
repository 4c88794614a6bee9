/*
 * Relays window activation to GridTable.this_windowActivated; all other window events keep
 * WindowAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.WindowEvent;

class GridTable_this_windowAdapter extends java.awt.event.WindowAdapter {
  private GridTable adaptee;
  GridTable_this_windowAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
