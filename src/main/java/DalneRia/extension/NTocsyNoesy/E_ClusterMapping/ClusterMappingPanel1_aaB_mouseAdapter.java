/*
 * Forwards mouse clicks on aaB to ClusterMappingPanel1.aaB_mouseClicked. All other mouse events
 * keep MouseAdapter's empty default handlers.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClusterMappingPanel1_aaB_mouseAdapter extends MouseAdapter {
	private ClusterMappingPanel1 adaptee;

	ClusterMappingPanel1_aaB_mouseAdapter(ClusterMappingPanel1 adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent mouseEvent) {
		adaptee.aaB_mouseClicked(mouseEvent);
	}
}
