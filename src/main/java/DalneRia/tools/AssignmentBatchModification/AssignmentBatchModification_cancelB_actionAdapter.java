/*
 * Sends Cancel button clicks to the frame's cancelB_actionPerformed, which disposes the window
 * without changing any data.
 */
package DalneRia.tools.AssignmentBatchModification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentBatchModification_cancelB_actionAdapter implements ActionListener {
  private AssignmentBatchModificationFrame adaptee;

  AssignmentBatchModification_cancelB_actionAdapter(AssignmentBatchModificationFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
