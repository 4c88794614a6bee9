/*
 * Relays only mouse-release events to nhlist_mouseReleased on the BackboneAssignmentPanel2 given
 * at construction; other mouse events fall to MouseAdapter's empty defaults.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BackboneAssignmentPanel2_nhlist_mouseAdapter extends MouseAdapter {
    private BackboneAssignmentPanel2 adaptee;

    BackboneAssignmentPanel2_nhlist_mouseAdapter(BackboneAssignmentPanel2 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseReleased(MouseEvent e) {
        adaptee.nhlist_mouseReleased( e);
    }
}
