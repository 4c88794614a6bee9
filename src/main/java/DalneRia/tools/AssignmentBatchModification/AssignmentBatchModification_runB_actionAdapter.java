/*
 * Sends Run button clicks to the frame's runB_actionPerformed, which collects the rows and starts
 * the batch thread.
 */
package DalneRia.tools.AssignmentBatchModification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AssignmentBatchModification_runB_actionAdapter implements ActionListener {
  private AssignmentBatchModificationFrame adaptee;

  AssignmentBatchModification_runB_actionAdapter(AssignmentBatchModificationFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.runB_actionPerformed(e);
  }
}
