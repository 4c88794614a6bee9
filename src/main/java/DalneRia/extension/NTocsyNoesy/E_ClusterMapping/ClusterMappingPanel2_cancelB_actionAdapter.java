/*
 * Hands each ActionEvent, unchanged, to cancelB_actionPerformed on the ClusterMappingPanel2 it was
 * built with. It keeps no state beyond that panel reference, so the panel's handler decides every
 * effect of the click.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button actions to ClusterMappingPanel2.cancelB_actionPerformed, which closes the window.
 */
class ClusterMappingPanel2_cancelB_actionAdapter implements ActionListener {
	private ClusterMappingPanel2 adaptee;

	ClusterMappingPanel2_cancelB_actionAdapter(ClusterMappingPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
