/*
 * Relays each action event from the back button to backB_actionPerformed on the
 * ClusterIdentificationPanel2 instance supplied at construction.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;

class ClusterIdentificationPanel2_backB_actionAdapter implements
		java.awt.event.ActionListener {
	private ClusterIdentificationPanel2 adaptee;
	ClusterIdentificationPanel2_backB_actionAdapter(ClusterIdentificationPanel2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.backB_actionPerformed(e);
	}
}
