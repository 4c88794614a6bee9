package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_nextcluB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's nextcluB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_prevcluB_actionAdapter
 */
class ClusterIdentificationPanel1_nextcluB_actionAdapter implements
		ActionListener {
	/**
	 * Set once by the constructor. A null adaptee is accepted here and only fails with a
	 * NullPointerException on the first action event.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################
	
	ClusterIdentificationPanel1_nextcluB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the nextcluB button, whose events are forwarded to the 
		 * nextcluB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#nextcluB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################
	
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged. The handler runs synchronously, so the button stays
		// pressed until nextcluB_actionPerformed returns.
		adaptee.nextcluB_actionPerformed(e);
	}
}
//-------------------------------------
