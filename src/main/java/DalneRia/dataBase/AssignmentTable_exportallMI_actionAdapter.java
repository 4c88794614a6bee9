/*
 * Forwards the Export All menu item to AssignmentTable.exportallMI_actionPerformed, which confirms
 * once, then writes every assignment.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_exportallMI_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_exportallMI_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.exportallMI_actionPerformed(e);
  }
}
