package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_nextB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's nextB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
class ClusterIdentificationPanel1_nextB_actionAdapter implements ActionListener {
	/**
	 * Holds the panel whose nextB handler is called. It is not null-checked and is never
	 * reassigned after construction.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################
	
	ClusterIdentificationPanel1_nextB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the nextB button, whose events are forwarded to the 
		 * nextB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#nextB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// Passes the event through unchanged; all the behaviour for this button lives in
		// nextB_actionPerformed.
		adaptee.nextB_actionPerformed(e);
	}
}
//-------------------------------------
