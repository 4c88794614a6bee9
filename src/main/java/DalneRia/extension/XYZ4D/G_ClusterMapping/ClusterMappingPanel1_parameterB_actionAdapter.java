/*
 * Forwards clicks on the parameters button to ClusterMappingPanel1.parameterB_actionPerformed,
 * which opens the parameter dialog for the panel's core.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_parameterB_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_parameterB_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.parameterB_actionPerformed(e);
	}
}
