/*
 * Relays each action event to the PeakEditor given at construction by calling its
 * jMenuItem24_actionPerformed with the same event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_jMenuItem24_actionAdapter implements ActionListener {
  private PeakEditor adaptee;
  PeakEditor_jMenuItem24_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem24_actionPerformed(e);
  }
}
