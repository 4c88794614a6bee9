/*
 * Forwards clicks on the Standard Deviations checkbox to AssignmentTable.devCBMI_actionPerformed,
 * which redraws the grid.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_devCBMI_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_devCBMI_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.devCBMI_actionPerformed(e);
  }
}
