/*
 * Connects a Swing button to jButton3_actionPerformed on ClusterMappingPanel2. Each event goes
 * straight through to the panel captured by the constructor, with nothing filtered, changed or
 * added on the way.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards "Auto-assign NOESY" actions to ClusterMappingPanel2.jButton3_actionPerformed.
 */
class ClusterMappingPanel2_jButton3_actionAdapter implements ActionListener {
	private ClusterMappingPanel2 adaptee;

	ClusterMappingPanel2_jButton3_actionAdapter(ClusterMappingPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton3_actionPerformed(e);
	}
}
