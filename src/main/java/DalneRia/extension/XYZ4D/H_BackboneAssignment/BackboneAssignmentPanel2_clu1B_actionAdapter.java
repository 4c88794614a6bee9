/*
 * Relays every action event it receives to clu1B_actionPerformed on the BackboneAssignmentPanel2
 * given at construction, passing the event object through unchanged.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackboneAssignmentPanel2_clu1B_actionAdapter implements ActionListener {
    private BackboneAssignmentPanel2 adaptee;

    BackboneAssignmentPanel2_clu1B_actionAdapter(BackboneAssignmentPanel2 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.clu1B_actionPerformed( e);
    }
}
