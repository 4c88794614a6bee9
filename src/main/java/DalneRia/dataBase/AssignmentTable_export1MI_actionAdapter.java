/*
 * Forwards the Export Selected menu item to AssignmentTable.export1MI_actionPerformed, which
 * exports the selected cell's shift.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_export1MI_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_export1MI_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.export1MI_actionPerformed(e);
  }
}
