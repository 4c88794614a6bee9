/*
 * Forwards Close button clicks to AssignmentTable.closeB_actionPerformed, which disposes the table
 * window.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_closeB_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_closeB_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.closeB_actionPerformed(e);
  }
}
