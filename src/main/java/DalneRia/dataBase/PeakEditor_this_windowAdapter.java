/*
 * Forwards only window activation to the PeakEditor's this_windowActivated; every other inherited
 * WindowAdapter callback stays empty and does nothing.
 */
package DalneRia.dataBase;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PeakEditor_this_windowAdapter extends WindowAdapter {
  private PeakEditor adaptee;
  PeakEditor_this_windowAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
