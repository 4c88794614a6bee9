/*
 * Relays every action event it receives to cancelB_actionPerformed on the BackboneAssignmentPanel1
 * given at construction, passing the event object through unchanged.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackboneAssignmentPanel1_cancelB_actionAdapter implements ActionListener {
    private BackboneAssignmentPanel1 adaptee;

    BackboneAssignmentPanel1_cancelB_actionAdapter(BackboneAssignmentPanel1 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed( e);
    }
}
