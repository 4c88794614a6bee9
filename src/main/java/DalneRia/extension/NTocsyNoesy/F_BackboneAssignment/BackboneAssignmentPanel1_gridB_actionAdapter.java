/*
 * Relays clicks on the grid button to BackboneAssignmentPanel1.gridB_actionPerformed, passing the
 * event unchanged to the panel it was built with.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_gridB_actionAdapter implements java.awt.event.ActionListener {
    private BackboneAssignmentPanel1 adaptee;

    BackboneAssignmentPanel1_gridB_actionAdapter(BackboneAssignmentPanel1 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.gridB_actionPerformed(e);
    }
}
