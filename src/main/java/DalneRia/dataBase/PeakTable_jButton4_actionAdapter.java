/*
 * Hands each action event to the PeakTable supplied at construction by calling its
 * jButton4_actionPerformed with that event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jButton4_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jButton4_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton4_actionPerformed(e);
  }
}
