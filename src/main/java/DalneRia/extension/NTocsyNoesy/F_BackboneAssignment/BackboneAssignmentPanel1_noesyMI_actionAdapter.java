/*
 * Relays action events from the noesy menu item to
 * BackboneAssignmentPanel1.noesyMI_actionPerformed, passing the event unchanged to the panel it
 * was built with.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_noesyMI_actionAdapter implements java.awt.event.ActionListener {
    private BackboneAssignmentPanel1 adaptee;

    BackboneAssignmentPanel1_noesyMI_actionAdapter(BackboneAssignmentPanel1 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.noesyMI_actionPerformed(e);
    }
}
