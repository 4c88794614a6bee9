/*
 * Wires one button of ClusterMappingPanel2 to its handler. actionPerformed passes the event
 * untouched to jButton1_actionPerformed on the panel stored when the adapter was constructed, and
 * adds no logic of its own.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards "Auto-assign HSQC" actions to ClusterMappingPanel2.jButton1_actionPerformed.
 */
class ClusterMappingPanel2_jButton1_actionAdapter implements ActionListener {
	private ClusterMappingPanel2 adaptee;

	ClusterMappingPanel2_jButton1_actionAdapter(ClusterMappingPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
