/*
 * Forwards mouse motion to the panel: plain moves choose a cursor shape near the peak marker, and
 * drags then use that cursor shape to decide what to move.
 */
package DalneRia.peakpicking;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class InterpolationCurvePanel_this_mouseMotionAdapter extends MouseMotionAdapter
{
    private InterpolationCurvePanel adaptee;
    InterpolationCurvePanel_this_mouseMotionAdapter(InterpolationCurvePanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent e)
    {
        adaptee.this_mouseMoved(e);
    }

    public void mouseDragged(MouseEvent e)
    {
        adaptee.this_mouseDragged(e);
    }
}
