/*
 * Forwards Cancel button action events to PeakAssignFrame.cancelB_actionPerformed on the frame it
 * was constructed with.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignFrame_cancelB_actionAdapter implements ActionListener {
  private PeakAssignFrame adaptee;

  PeakAssignFrame_cancelB_actionAdapter(PeakAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
