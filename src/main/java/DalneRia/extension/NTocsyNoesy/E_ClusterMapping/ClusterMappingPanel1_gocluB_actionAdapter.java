/*
 * Passes each gocluB action event unchanged to gocluB_actionPerformed on the ClusterMappingPanel1
 * given to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_gocluB_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_gocluB_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.gocluB_actionPerformed(e);
	}
}
