package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A <code>ClusterIdentificationPanel1_interList_mouseAdapter</code> is an adapter class listen to the interList item selection 
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_intraList_mouseAdapter
 */
class ClusterIdentificationPanel1_interList_mouseAdapter extends MouseAdapter {
	/**
	 * Receives every forwarded release. There is no null check here, so a null panel fails only
	 * when the user first releases the mouse over the list.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	

	ClusterIdentificationPanel1_interList_mouseAdapter(ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the interList, whose mouse releases are forwarded to the 
		 * interList_mouseReleased function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#interList_mouseReleased
		 */
		this.adaptee = adaptee;
	}

//	###################################	

	@Override
	public void mouseReleased(MouseEvent mouseEvent) {
		// Only releases are overridden. Presses, clicks, drags and hover events fall through to
		// MouseAdapter's empty methods and never reach the panel.
		adaptee.interList_mouseReleased(mouseEvent);
	}
}
//-------------------------------------
