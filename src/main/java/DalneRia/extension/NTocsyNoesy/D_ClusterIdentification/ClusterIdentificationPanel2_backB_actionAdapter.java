package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel2_backB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel2's backB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel2
 */
class ClusterIdentificationPanel2_backB_actionAdapter implements
		ActionListener {
	/**
	 * Set once by the constructor and not null-checked; a null panel fails when Back is first
	 * pressed.
	 */
	private ClusterIdentificationPanel2 adaptee;

//	###################################
	
	ClusterIdentificationPanel2_backB_actionAdapter(
			ClusterIdentificationPanel2 adaptee) {
		/**
		 * Constructs the adapter for the backB button, whose events are forwarded to the 
		 * backB_actionPerformed function in ClusterIdentificationPanel2 
		 * class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel2 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel2#backB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged. The handler switches the interface back to the first
		// panel.
		adaptee.backB_actionPerformed(e);
	}
}
//-------------------------------------
