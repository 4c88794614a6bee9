package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_updateB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's updateB button    
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
class ClusterIdentificationPanel1_updateB_actionAdapter implements
		ActionListener {
	/**
	 * Fixed at construction and not null-checked, so a null panel fails on the first press of
	 * updateB.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################
	
	ClusterIdentificationPanel1_updateB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the updateB button, whose events are forwarded to the 
		 * updateB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#updateB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// The handler runs synchronously, so the button stays unresponsive until
		// updateB_actionPerformed returns.
		adaptee.updateB_actionPerformed(e);
	}
}
//-------------------------------------
