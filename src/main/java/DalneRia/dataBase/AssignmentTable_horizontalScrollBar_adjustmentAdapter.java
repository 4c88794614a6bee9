/*
 * Passes each change of the item pane's horizontal scroll bar to AssignmentTable, which scrolls
 * the atom header panel to match.
 */
package DalneRia.dataBase;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class AssignmentTable_horizontalScrollBar_adjustmentAdapter implements AdjustmentListener {
  private AssignmentTable adaptee;
  AssignmentTable_horizontalScrollBar_adjustmentAdapter(AssignmentTable adaptee) {
    this.adaptee = adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.horizontalScrollBar_adjustmentValueChanged(e);
  }
}
