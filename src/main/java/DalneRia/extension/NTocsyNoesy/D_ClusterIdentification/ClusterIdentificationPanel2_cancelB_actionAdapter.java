package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel2_cancelB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel2's cancelB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel2
 */
class ClusterIdentificationPanel2_cancelB_actionAdapter implements
		ActionListener {
	/**
	 * Fixed at construction. A null adaptee is accepted here and fails only on the first press of
	 * Cancel.
	 */
	private ClusterIdentificationPanel2 adaptee;

//	###################################
	
	ClusterIdentificationPanel2_cancelB_actionAdapter(
			ClusterIdentificationPanel2 adaptee) {
		/**
		 * Constructs the adapter for the cancelB button, whose events are forwarded to the 
		 * cancelB_actionPerformed function in ClusterIdentificationPanel2 
		 * class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel2 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel2#cancelB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged. The handler disposes the interface without calling finish.
		adaptee.cancelB_actionPerformed(e);
	}
}
//-------------------------------------
