package DalneRia.overallControl;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Forwards the log's vertical scroll bar changes to autoScrollDown, so the newest line stays in view.
 */
class VerticalScrollBar_adjustmentAdapter implements AdjustmentListener {
    private OverAllControlFrame adaptee;
    VerticalScrollBar_adjustmentAdapter(OverAllControlFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void adjustmentValueChanged(AdjustmentEvent e) {
        adaptee.autoScrollDown(e);
    }
}
