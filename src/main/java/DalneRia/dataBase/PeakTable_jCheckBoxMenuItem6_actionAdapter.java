/*
 * Sends each action event, unchanged, to the PeakTable stored at construction through its
 * jCheckBoxMenuItem6_actionPerformed method.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jCheckBoxMenuItem6_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jCheckBoxMenuItem6_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxMenuItem6_actionPerformed(e);
  }
}
