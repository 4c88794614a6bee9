/*
 * Hands every action event from the first panel's run button to runB_actionPerformed on the panel
 * stored when this listener was built.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;

class ClusterIdentificationPanel1_runB_actionAdapter implements

    java.awt.event.ActionListener {
	private ClusterIdentificationPanel1 adaptee;
	ClusterIdentificationPanel1_runB_actionAdapter(ClusterIdentificationPanel1 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent actionEvent) {
		adaptee.runB_actionPerformed(actionEvent);
	}
}
