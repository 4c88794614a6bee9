/*
 * Forwards an axis checkbox's action event to the frame's AxisCheckBoxAction, along with the
 * zero-based axis index fixed at construction.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignCheckBox_actionAdapter implements ActionListener {
  private AutoAssignFrame adaptee;
  private int index = 0;
  AssignCheckBox_actionAdapter(AutoAssignFrame adaptee, int index) {
    this.adaptee = adaptee;
    this.index = index;
  }

  public void actionPerformed(ActionEvent e) {
	  
	adaptee.AxisCheckBoxAction(e, index);
  }
}
