/*
 * Forwards each mouse click on the rightB label to rightB_mouseClicked of the panel given at
 * construction; other mouse events are ignored.
 */
package DalneRia.peakpicking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InterpolationViewPanel_rightB_mouseAdapter extends MouseAdapter {
    private InterpolationViewPanel adaptee;
    InterpolationViewPanel_rightB_mouseAdapter(InterpolationViewPanel adaptee){
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.rightB_mouseClicked(e);
    }
}
