/*
 * Forwards the button's ActionEvent, as received, to
 * ClusterMappingPanel2.jButton7_actionPerformed. The adapter stores only the target panel set at
 * construction and leaves all decisions to that handler.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards "Auto-assign TOCSY" actions to ClusterMappingPanel2.jButton7_actionPerformed.
 */
class ClusterMappingPanel2_jButton7_actionAdapter implements ActionListener {
	private ClusterMappingPanel2 adaptee;

	ClusterMappingPanel2_jButton7_actionAdapter(ClusterMappingPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton7_actionPerformed(e);
	}
}
