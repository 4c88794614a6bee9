/*
 * Sends each action event, unchanged, to the PeakTable stored at construction through its
 * jCheckBoxMenuItem1_actionPerformed method.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_jCheckBoxMenuItem1_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_jCheckBoxMenuItem1_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxMenuItem1_actionPerformed(e);
  }
}
