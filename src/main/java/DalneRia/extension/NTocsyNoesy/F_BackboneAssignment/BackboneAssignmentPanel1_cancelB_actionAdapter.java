/*
 * Relays Cancel button clicks from Swing to BackboneAssignmentPanel1.cancelB_actionPerformed,
 * passing the original event through unchanged to the panel it was built with.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_cancelB_actionAdapter implements java.awt.event.ActionListener {
    private BackboneAssignmentPanel1 adaptee;

    BackboneAssignmentPanel1_cancelB_actionAdapter(BackboneAssignmentPanel1 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
