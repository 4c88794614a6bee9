/*
 * Forwards clicks on the Run button to ClusterMappingPanel1.runB_actionPerformed, which starts the
 * mode chosen by the selected radio button.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_runB_actionAdapter implements ActionListener {
	private ClusterMappingPanel1 adaptee;
	ClusterMappingPanel1_runB_actionAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent actionEvent) {
		adaptee.runB_actionPerformed(actionEvent);
	}
}
