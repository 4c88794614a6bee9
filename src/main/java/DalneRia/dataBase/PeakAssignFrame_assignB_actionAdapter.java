/*
 * Forwards Assign button action events to PeakAssignFrame.assignB_actionPerformed on the frame it
 * was built with.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignFrame_assignB_actionAdapter implements ActionListener {
  private PeakAssignFrame adaptee;

  PeakAssignFrame_assignB_actionAdapter(PeakAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.assignB_actionPerformed(e);
  }
}
