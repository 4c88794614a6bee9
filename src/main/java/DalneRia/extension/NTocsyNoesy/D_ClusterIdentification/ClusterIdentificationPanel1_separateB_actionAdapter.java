package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_separateB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's separateB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
class ClusterIdentificationPanel1_separateB_actionAdapter implements
		ActionListener {
	/**
	 * Assigned once by the constructor. A null value is not rejected here and fails only when the
	 * first event is forwarded.
	 */
	private ClusterIdentificationPanel1 adaptee;
//	###################################

	ClusterIdentificationPanel1_separateB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the separateB button, whose events are forwarded to the 
		 * separateB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#separateB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged, with its original source and action command.
		adaptee.separateB_actionPerformed(e);
	}
}
//-------------------------------------
