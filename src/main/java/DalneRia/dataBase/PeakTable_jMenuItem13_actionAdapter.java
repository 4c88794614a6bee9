/*
 * Forwards each action event it receives to the PeakTable given at construction, by calling that
 * table's jMenuItem13_actionPerformed method.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jMenuItem13_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jMenuItem13_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem13_actionPerformed(e);
  }
}
