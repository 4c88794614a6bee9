/*
 * Passes each gridB action event unchanged to gridB_actionPerformed on the ClusterMappingPanel1
 * given to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_gridB_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_gridB_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.gridB_actionPerformed(e);
	}
}
