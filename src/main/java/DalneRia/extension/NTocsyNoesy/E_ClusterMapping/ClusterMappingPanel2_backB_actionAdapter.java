package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "< Back" button's action events to ClusterMappingPanel2.backB_actionPerformed, which returns to the mapping page.
 */
class ClusterMappingPanel2_backB_actionAdapter implements ActionListener {
	private ClusterMappingPanel2 adaptee;

	ClusterMappingPanel2_backB_actionAdapter(ClusterMappingPanel2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.backB_actionPerformed(e);
	}
}
