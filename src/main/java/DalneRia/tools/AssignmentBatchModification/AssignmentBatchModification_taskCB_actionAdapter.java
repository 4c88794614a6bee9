/*
 * Sends task-count combo box changes to the frame's taskCB_actionPerformed, which rebuilds the
 * list of rows.
 */
package DalneRia.tools.AssignmentBatchModification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentBatchModification_taskCB_actionAdapter implements ActionListener {
  private AssignmentBatchModificationFrame adaptee;

  AssignmentBatchModification_taskCB_actionAdapter(AssignmentBatchModificationFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.taskCB_actionPerformed(e);
  }
}
