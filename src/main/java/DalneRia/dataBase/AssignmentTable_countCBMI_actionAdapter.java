/*
 * Forwards clicks on the Assignment Counts checkbox to AssignmentTable.countCBMI_actionPerformed,
 * which redraws the grid.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_countCBMI_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_countCBMI_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.countCBMI_actionPerformed(e);
  }
}
