/*
 * Forwards each action event it receives to the PeakTable given at construction, by calling that
 * table's jMenuItem17_actionPerformed method.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jMenuItem17_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jMenuItem17_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem17_actionPerformed(e);
  }
}
