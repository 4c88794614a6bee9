/*
 * Passes each cancelB action event unchanged to cancelB_actionPerformed on the
 * ClusterMappingPanel1 given to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_cancelB_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_cancelB_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
