/*
 * Forwards actions from the "Auto-assign 4DNOE" button to the jButton3_actionPerformed method of
 * the ClusterMappingPanel3 given at construction.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel3_jButton3_actionAdapter implements ActionListener {

	private ClusterMappingPanel3 adaptee;

	ClusterMappingPanel3_jButton3_actionAdapter(ClusterMappingPanel3 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton3_actionPerformed(e);
	}
}
