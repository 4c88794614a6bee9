/*
 * Hands each action event to the PeakTable supplied at construction by calling its
 * jButton3_actionPerformed with that event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jButton3_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jButton3_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
