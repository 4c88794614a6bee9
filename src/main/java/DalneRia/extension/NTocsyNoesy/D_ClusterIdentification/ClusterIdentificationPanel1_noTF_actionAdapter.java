package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_noTF_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's noTF component 
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_overlapCB_actionAdapter
 */
class ClusterIdentificationPanel1_noTF_actionAdapter implements ActionListener {
	/**
	 * The constructor stores this without checking it, so a null panel fails only when noTF first
	 * fires an action event.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	

	ClusterIdentificationPanel1_noTF_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the noTF component, whose events are forwarded to the 
		 * noTF_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#noTF_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################

	public void actionPerformed(ActionEvent e) {
		// Action events from noTF are passed through with their original source, so the handler
		// can read the component that fired.
		adaptee.noTF_actionPerformed(e);
	}
}
//-------------------------------------
