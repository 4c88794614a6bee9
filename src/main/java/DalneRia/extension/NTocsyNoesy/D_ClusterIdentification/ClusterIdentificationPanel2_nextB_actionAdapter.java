package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel2_nextB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel2's nextB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel2
 */
class ClusterIdentificationPanel2_nextB_actionAdapter implements
		ActionListener {
	/**
	 * Stored without a null check and never reassigned. This adapter serves the button labelled
	 * Finish.
	 */
	private ClusterIdentificationPanel2 adaptee;

//	###################################
	
	ClusterIdentificationPanel2_nextB_actionAdapter(
			ClusterIdentificationPanel2 adaptee) {
		/**
		 * Constructs the adapter for the nextB button, whose events are forwarded to the 
		 * nextB_actionPerformed function in ClusterIdentificationPanel2 
		 * class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel2 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel2#nextB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// The handler may open a confirmation dialog and then dispose the interface, so this call
		// can block until the user answers.
		adaptee.nextB_actionPerformed(e);
	}
}
//-------------------------------------
