/*
 * Forwards each mouse click on the upB label to upB_mouseClicked of the panel given at
 * construction; other mouse events are ignored.
 */
package DalneRia.peakpicking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InterpolationViewPanel_upB_mouseAdapter extends MouseAdapter {
    private InterpolationViewPanel adaptee;
    InterpolationViewPanel_upB_mouseAdapter(InterpolationViewPanel adaptee){
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.upB_mouseClicked(e);
    }
}
