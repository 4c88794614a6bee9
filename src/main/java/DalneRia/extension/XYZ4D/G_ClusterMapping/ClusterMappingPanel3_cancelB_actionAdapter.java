/*
 * Forwards Cancel button actions, wired up in ClusterMappingPanel3.jbInit, to the
 * cancelB_actionPerformed method of the panel held since construction.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel3_cancelB_actionAdapter implements ActionListener {

	private ClusterMappingPanel3 adaptee;

	ClusterMappingPanel3_cancelB_actionAdapter(ClusterMappingPanel3 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
