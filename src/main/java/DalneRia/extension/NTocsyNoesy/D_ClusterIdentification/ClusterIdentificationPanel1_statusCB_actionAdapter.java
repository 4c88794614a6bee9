package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_statusCB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's statusCB checkbox button
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
class ClusterIdentificationPanel1_statusCB_actionAdapter implements
		ActionListener {
	/**
	 * Set once at construction. Null is not rejected here; it surfaces as a NullPointerException
	 * on the first checkbox action.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################
	
	ClusterIdentificationPanel1_statusCB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the statusCB, whose events are forwarded to the 
		 * statusCB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#statusCB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// The handler runs synchronously, so the checkbox stays unresponsive until
		// statusCB_actionPerformed returns.
		adaptee.statusCB_actionPerformed(e);
	}
}
//-------------------------------------
