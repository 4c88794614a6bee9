/*
 * Passes each action event from the cluTF field unchanged to cluTF_actionPerformed on the
 * ClusterMappingPanel1 given at construction.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_cluTF_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_cluTF_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cluTF_actionPerformed(e);
	}
}
