/*
 * Forwards action events from the atom list update button to
 * PeakAssignFrame.updateAtomListB_actionPerformed on the stored frame.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignFrame_updateAtomListB_actionAdapter implements
    ActionListener {
  private PeakAssignFrame adaptee;

  PeakAssignFrame_updateAtomListB_actionAdapter(PeakAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.updateAtomListB_actionPerformed(e);
  }
}
