/*
 * Sends each action event, unchanged, to the PeakTable stored at construction through its
 * jMenuItem10_actionPerformed method.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jMenuItem10_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jMenuItem10_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem10_actionPerformed(e);
  }
}
