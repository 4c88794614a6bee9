/*
 * Hands each action event to the PeakTable supplied at construction by calling its
 * jButton5_actionPerformed with that event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jButton5_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jButton5_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton5_actionPerformed(e);
  }
}
