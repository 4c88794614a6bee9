/*
 * Passes each change of the item pane's vertical scroll bar to AssignmentTable, which scrolls the
 * residue label panel to match.
 */
package DalneRia.dataBase;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class AssignmentTable_verticalScrollBar_adjustmentAdapter implements AdjustmentListener {
  private AssignmentTable adaptee;
  AssignmentTable_verticalScrollBar_adjustmentAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.verticalScrollBar_adjustmentValueChanged(e);
  }
}
