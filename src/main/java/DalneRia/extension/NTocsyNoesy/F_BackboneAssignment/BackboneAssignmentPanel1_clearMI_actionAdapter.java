/*
 * Relays action events from the clear menu item to
 * BackboneAssignmentPanel1.clearMI_actionPerformed, passing the event unchanged to the panel it
 * was built with.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_clearMI_actionAdapter implements java.awt.event.ActionListener {
    private BackboneAssignmentPanel1 adaptee;

    BackboneAssignmentPanel1_clearMI_actionAdapter(BackboneAssignmentPanel1 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.clearMI_actionPerformed(e);
    }
}
