/*
 * Passes only window activation to PeakTable.this_windowActivated; every other window event falls
 * to WindowAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PeakTable_this_windowAdapter extends WindowAdapter {
  private PeakTable adaptee;
  PeakTable_this_windowAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
