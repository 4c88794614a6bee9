/*
 * Forwards the export button to AssignmentTable.exportB_actionPerformed, which runs the same
 * single-cell export as the menu item.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_exportB_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_exportB_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.exportB_actionPerformed(e);
  }
}
