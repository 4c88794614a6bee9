/*
 * Relays each action event to cancelB_actionPerformed on the given BackboneAssignmentPanel3;
 * jbInit registers one on the "Cancel" button, so a click disposes the interface.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackboneAssignmentPanel3_cancelB_actionAdapter implements ActionListener {
    private BackboneAssignmentPanel3 adaptee;

    BackboneAssignmentPanel3_cancelB_actionAdapter(BackboneAssignmentPanel3 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed( e);
    }
}
