/*
 * Passes each hlnoeB action event unchanged to hlnoeB_actionPerformed on the ClusterMappingPanel1
 * that was given to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_hlnoeB_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_hlnoeB_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		adaptee.hlnoeB_actionPerformed(actionEvent);
	}
}
