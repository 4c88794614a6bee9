package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A <code>ClusterIdentificationPanel1_peaklistL_mouseAdapter</code> is an adapter class listen to the peaklistL item selection      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
class ClusterIdentificationPanel1_peaklistL_mouseAdapter extends MouseAdapter {
	/**
	 * Fixed at construction and not null-checked; a null value fails with a NullPointerException
	 * on the first release over the list.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	
	
	ClusterIdentificationPanel1_peaklistL_mouseAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the peaklistL, whose mouse releases are forwarded to the 
		 * peaklistL_mouseReleased function in ClusterIdentificationPanel1
		 * class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#peaklistL_mouseReleased
		 */
		this.adaptee = adaptee;
	}

//	###################################	

	@Override
	public void mouseReleased(MouseEvent e) {
		// Only releases are forwarded. Other mouse events use MouseAdapter's empty methods and
		// never reach the panel.
		adaptee.peaklistL_mouseReleased(e);
	}
}
//-------------------------------------
