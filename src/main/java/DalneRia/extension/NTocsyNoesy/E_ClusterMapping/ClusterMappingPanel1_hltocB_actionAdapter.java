/*
 * Passes each hltocB action event unchanged to hltocB_actionPerformed on the ClusterMappingPanel1
 * that was given to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_hltocB_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_hltocB_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		adaptee.hltocB_actionPerformed(actionEvent);
	}
}
