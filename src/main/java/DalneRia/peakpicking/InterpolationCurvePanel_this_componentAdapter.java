/*
 * Forwards component resize events to the panel's this_componentResized, so every resize runs
 * refresh to recompute ticks and repaint.
 */
package DalneRia.peakpicking;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class InterpolationCurvePanel_this_componentAdapter extends ComponentAdapter
{
    private InterpolationCurvePanel adaptee;
    InterpolationCurvePanel_this_componentAdapter(InterpolationCurvePanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        adaptee.this_componentResized(e);
    }
}
