/*
 * Forwards actions from the "Export cluster-mapping detail" button to the jButton2_actionPerformed
 * method of the ClusterMappingPanel3 given at construction.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel3_jButton2_actionAdapter implements ActionListener {

	private ClusterMappingPanel3 adaptee;

	ClusterMappingPanel3_jButton2_actionAdapter(ClusterMappingPanel3 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton2_actionPerformed(e);
	}
}
