/*
 * Passes every action event straight to the PeakEditor held since construction, invoking its
 * yAssignB_actionPerformed with that event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_yAssignB_actionAdapter implements ActionListener {
  private PeakEditor adaptee;
  PeakEditor_yAssignB_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.yAssignB_actionPerformed(e);
  }
}
