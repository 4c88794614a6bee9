/*
 * Passes each atom combo action event to PeakAssignFrame.atomCB_actionPerformed on the frame given
 * at construction.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignFrame_atomCB_actionAdapter implements ActionListener {
  private PeakAssignFrame adaptee;

  PeakAssignFrame_atomCB_actionAdapter(PeakAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.atomCB_actionPerformed(e);
  }
}
