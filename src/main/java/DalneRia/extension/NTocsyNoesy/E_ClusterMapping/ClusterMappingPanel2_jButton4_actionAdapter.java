/*
 * Sends every action from its button to jButton4_actionPerformed on the ClusterMappingPanel2 given
 * to the constructor. The event object is passed as received, and the adapter holds no other data.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards "Export sequence map" actions to ClusterMappingPanel2.jButton4_actionPerformed.
 */
class ClusterMappingPanel2_jButton4_actionAdapter implements ActionListener {
	private ClusterMappingPanel2 adaptee;

	ClusterMappingPanel2_jButton4_actionAdapter(ClusterMappingPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton4_actionPerformed(e);
	}
}
