/*
 * Relays each action event from panel 2's cancel button to its cancelB_actionPerformed, using the
 * panel instance stored at construction.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;

class ClusterIdentificationPanel2_cancelB_actionAdapter implements
		java.awt.event.ActionListener {
	private ClusterIdentificationPanel2 adaptee;
	ClusterIdentificationPanel2_cancelB_actionAdapter(ClusterIdentificationPanel2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
