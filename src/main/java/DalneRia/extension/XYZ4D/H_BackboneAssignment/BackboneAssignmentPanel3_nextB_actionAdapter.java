/*
 * Passes each action event it receives, unchanged, to nextB_actionPerformed on the
 * BackboneAssignmentPanel3 given at construction, which does the work.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackboneAssignmentPanel3_nextB_actionAdapter implements ActionListener {
	private BackboneAssignmentPanel3 adaptee;

	BackboneAssignmentPanel3_nextB_actionAdapter(BackboneAssignmentPanel3 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.nextB_actionPerformed(e);
	}
}
