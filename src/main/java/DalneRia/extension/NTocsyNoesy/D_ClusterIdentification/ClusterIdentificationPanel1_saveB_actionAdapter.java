package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_saveB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's saveB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
class ClusterIdentificationPanel1_saveB_actionAdapter implements ActionListener {
	/**
	 * Stored without a null check and never reassigned; a null panel fails on the first press of
	 * saveB.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################
	
	ClusterIdentificationPanel1_saveB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the saveB button, whose events are forwarded to the 
		 * saveB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#saveB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// The handler runs synchronously, so the button stays unresponsive until
		// saveB_actionPerformed returns.
		adaptee.saveB_actionPerformed(e);
	}
}
//-------------------------------------
