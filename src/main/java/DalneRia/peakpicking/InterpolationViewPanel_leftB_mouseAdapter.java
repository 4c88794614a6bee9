/*
 * Forwards each mouse click on the leftB label to leftB_mouseClicked of the panel given at
 * construction; other mouse events are ignored.
 */
package DalneRia.peakpicking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InterpolationViewPanel_leftB_mouseAdapter extends MouseAdapter {
    private InterpolationViewPanel adaptee;
    InterpolationViewPanel_leftB_mouseAdapter(InterpolationViewPanel adaptee){
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.leftB_mouseClicked(e);
    }
}
