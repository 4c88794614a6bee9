/*
 * Passes every action event straight to the PeakEditor held since construction, invoking its
 * lockB_actionPerformed with that event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_lockB_actionAdapter implements ActionListener {
  private PeakEditor adaptee;
  PeakEditor_lockB_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.lockB_actionPerformed(e);
  }
}
