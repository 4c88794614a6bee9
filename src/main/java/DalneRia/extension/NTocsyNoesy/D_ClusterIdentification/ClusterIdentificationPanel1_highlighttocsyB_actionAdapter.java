package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_highlighttocsyB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's highlighttocsyB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
class ClusterIdentificationPanel1_highlighttocsyB_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor and never reassigned. The constructor does not check it, so a
	 * null adaptee only shows up as a NullPointerException when the button first fires.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	
	
	ClusterIdentificationPanel1_highlighttocsyB_actionAdapter(ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the highlighttocsyB button, whose events are forwarded to the 
		 * highlighttocsyB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#highlighttocsyB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################	

	public void actionPerformed(ActionEvent actionEvent) {
		// Forwards the event object unchanged, so the panel handler sees the same source and
		// action command the button produced.
		adaptee.highlighttocsyB_actionPerformed(actionEvent);
	}
}
//-------------------------------------
