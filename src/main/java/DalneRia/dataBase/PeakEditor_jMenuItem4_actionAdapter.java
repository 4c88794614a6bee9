/*
 * Relays each action event to the PeakEditor given at construction by calling its
 * jMenuItem4_actionPerformed with the same event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_jMenuItem4_actionAdapter implements ActionListener {
  private PeakEditor adaptee;
  PeakEditor_jMenuItem4_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem4_actionPerformed(e);
  }
}
