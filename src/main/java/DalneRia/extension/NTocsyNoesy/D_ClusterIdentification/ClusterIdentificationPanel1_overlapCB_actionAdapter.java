package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_overlapCB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's overlapCB checkbox button  
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_noTF_actionAdapter
 */
class ClusterIdentificationPanel1_overlapCB_actionAdapter implements
		ActionListener {
	/**
	 * Never reassigned after construction. Null is not checked here and fails on the first
	 * forwarded event.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################
	
	ClusterIdentificationPanel1_overlapCB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the overlapCB, whose events are forwarded to the 
		 * overlapCB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#overlapCB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged. The handler runs synchronously, so the checkbox stays
		// unresponsive until overlapCB_actionPerformed returns.
		adaptee.overlapCB_actionPerformed(e);
	}

}
//-------------------------------------
