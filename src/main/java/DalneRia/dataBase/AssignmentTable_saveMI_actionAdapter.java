/*
 * Forwards the Save As menu item to AssignmentTable.saveMI_actionPerformed, which writes the
 * displayed grid to a chosen file.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_saveMI_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_saveMI_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.saveMI_actionPerformed(e);
  }
}
