/*
 * Forwards each mouse click on the downB label to downB_mouseClicked of the panel given at
 * construction; other mouse events are ignored.
 */
package DalneRia.peakpicking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InterpolationViewPanel_downB_mouseAdapter extends MouseAdapter{
    private InterpolationViewPanel adaptee;
    InterpolationViewPanel_downB_mouseAdapter(InterpolationViewPanel adaptee){
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.downB_mouseClicked(e);
    }
}
