/*
 * Passes each residue combo action event to PeakAssignFrame.resCB_actionPerformed on the frame
 * given at construction.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignFrame_resCB_actionAdapter implements ActionListener {
  private PeakAssignFrame adaptee;

  PeakAssignFrame_resCB_actionAdapter(PeakAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.resCB_actionPerformed(e);
  }
}
