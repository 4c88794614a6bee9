/*
 * Relays each action event to the PeakEditor given at construction by calling its
 * jMenuItem1_actionPerformed with the same event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_jMenuItem1_actionAdapter implements ActionListener {
  private PeakEditor adaptee;
  PeakEditor_jMenuItem1_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem1_actionPerformed(e);
  }
}
