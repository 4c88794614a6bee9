/*
 * Passes every action event straight to the PeakEditor held since construction, invoking its
 * okB_actionPerformed with that event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_okB_actionAdapter implements ActionListener {
  private PeakEditor adaptee;
  PeakEditor_okB_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okB_actionPerformed(e);
  }
}
