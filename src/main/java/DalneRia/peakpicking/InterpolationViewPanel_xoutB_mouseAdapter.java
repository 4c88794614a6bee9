/*
 * Forwards each mouse click on the xoutB label to xoutB_mouseClicked of the panel given at
 * construction; other mouse events are ignored.
 */
package DalneRia.peakpicking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InterpolationViewPanel_xoutB_mouseAdapter extends MouseAdapter {
    private InterpolationViewPanel adaptee;
    InterpolationViewPanel_xoutB_mouseAdapter(InterpolationViewPanel adaptee){
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.xoutB_mouseClicked(e);
    }
}
