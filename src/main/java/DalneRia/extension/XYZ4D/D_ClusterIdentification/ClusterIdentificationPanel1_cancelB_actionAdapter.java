/*
 * Passes each action event from the first cluster panel's cancel button on to that panel's
 * cancelB_actionPerformed, through the panel it was given.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;

class ClusterIdentificationPanel1_cancelB_actionAdapter implements java.awt.event.ActionListener {
	private ClusterIdentificationPanel1 adaptee;
	ClusterIdentificationPanel1_cancelB_actionAdapter(ClusterIdentificationPanel1 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
