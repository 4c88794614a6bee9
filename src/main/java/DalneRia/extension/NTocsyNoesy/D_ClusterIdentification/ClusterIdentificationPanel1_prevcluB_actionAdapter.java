package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_prevcluB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's prevcluB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_nextcluB_actionAdapter
 */
class ClusterIdentificationPanel1_prevcluB_actionAdapter implements
		ActionListener {
	/**
	 * Set once by the constructor. A null adaptee is accepted silently and fails when the button
	 * first fires.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	
	
	ClusterIdentificationPanel1_prevcluB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the prevcluB button, whose events are forwarded to the 
		 * prevcluB_actionPerformed function in ClusterIdentificationPanel1
		 * class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#prevcluB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################	
	
	public void actionPerformed(ActionEvent e) {
		// Passes the event through unchanged. The handler runs synchronously, so the button stays
		// unresponsive until prevcluB_actionPerformed returns.
		adaptee.prevcluB_actionPerformed(e);
	}
}
//-------------------------------------
