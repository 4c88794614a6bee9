/*
 * Forwards the Cancel button's action event to the frame's cancelB_actionPerformed, which disposes
 * the frame.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignFrame_cancelB_actionAdapter implements ActionListener {
  private AutoAssignFrame adaptee;

  AutoAssignFrame_cancelB_actionAdapter(AutoAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
