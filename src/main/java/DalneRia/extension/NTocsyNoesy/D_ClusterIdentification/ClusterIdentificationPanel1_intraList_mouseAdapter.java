package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A <code>ClusterIdentificationPanel1_intraList_mouseAdapter</code> is an adapter class listen to the intraList item selection
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_interList_mouseAdapter
 */
class ClusterIdentificationPanel1_intraList_mouseAdapter extends MouseAdapter {
	/**
	 * Fixed at construction. Passing null is not rejected here; the failure appears as a
	 * NullPointerException on the first mouse release.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	
	
	ClusterIdentificationPanel1_intraList_mouseAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the intraList, whose mouse releases are forwarded to the 
		 * intraList_mouseReleased function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#intraList_mouseReleased
		 */
		this.adaptee = adaptee;
	}

//	###################################	
	
	@Override
	public void mouseReleased(MouseEvent mouseEvent) {
		// Presses and clicks are left to MouseAdapter's empty defaults, so the panel reacts only
		// once the button is released.
		adaptee.intraList_mouseReleased(mouseEvent);
	}
}
//-------------------------------------
