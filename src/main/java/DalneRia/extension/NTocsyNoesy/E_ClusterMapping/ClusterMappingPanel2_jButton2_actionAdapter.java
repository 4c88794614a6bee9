/*
 * Relays the button's ActionEvent unchanged to ClusterMappingPanel2.jButton2_actionPerformed. The
 * only state is the panel reference fixed at construction, so one adapter serves one panel for its
 * whole life.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards "Export cluster-mapping detail" actions to ClusterMappingPanel2.jButton2_actionPerformed.
 */
class ClusterMappingPanel2_jButton2_actionAdapter implements ActionListener {
	private ClusterMappingPanel2 adaptee;

	ClusterMappingPanel2_jButton2_actionAdapter(ClusterMappingPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton2_actionPerformed(e);
	}
}
