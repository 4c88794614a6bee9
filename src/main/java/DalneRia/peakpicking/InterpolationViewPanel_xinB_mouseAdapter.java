/*
 * Forwards each mouse click on the xinB label to xinB_mouseClicked of the panel given at
 * construction; other mouse events are ignored.
 */
package DalneRia.peakpicking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InterpolationViewPanel_xinB_mouseAdapter extends MouseAdapter {
    private InterpolationViewPanel adaptee;
    InterpolationViewPanel_xinB_mouseAdapter(InterpolationViewPanel adaptee){
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.xinB_mouseClicked(e);
    }
}
