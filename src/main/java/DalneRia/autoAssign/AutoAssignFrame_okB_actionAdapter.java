/*
 * Forwards the Auto-assign button's action event to the frame's okB_actionPerformed, which
 * validates the data and starts assignment.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignFrame_okB_actionAdapter implements ActionListener {
  private AutoAssignFrame adaptee;

  AutoAssignFrame_okB_actionAdapter(AutoAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okB_actionPerformed(e);
  }
}
