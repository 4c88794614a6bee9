/*
 * Forwards the Refresh menu item to AssignmentTable.updateMI_actionPerformed, which recollects
 * assignments and rebuilds the grid.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentTable_updateMI_actionAdapter implements ActionListener {
  private AssignmentTable adaptee;
  AssignmentTable_updateMI_actionAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.updateMI_actionPerformed(e);
  }
}
