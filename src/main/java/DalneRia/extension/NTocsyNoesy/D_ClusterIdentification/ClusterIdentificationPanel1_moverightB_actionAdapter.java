package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_moverightB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's moverightB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_moveleftB_actionAdapter
 */
class ClusterIdentificationPanel1_moverightB_actionAdapter implements
		ActionListener {
	/**
	 * Assigned once and never changed. Null is not rejected here; it surfaces only when the first
	 * action event is forwarded.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	
	
	ClusterIdentificationPanel1_moverightB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the moverightB button, whose events are forwarded to the 
		 * moverightB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#moverightB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################	
	
	public void actionPerformed(ActionEvent actionEvent) {
		// Runs the panel handler within the same event dispatch, so any long work there blocks
		// further input until it returns.
		adaptee.moverightB_actionPerformed(actionEvent);
	}
}
//-------------------------------------
