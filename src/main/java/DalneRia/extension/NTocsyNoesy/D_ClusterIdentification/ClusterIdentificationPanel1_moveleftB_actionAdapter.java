package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A <code>ClusterIdentificationPanel1_moveleftB_actionAdapter</code> is an adapter class for the ClusterIdentificationPanel1's moveleftB button      
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1_moverightB_actionAdapter
 */
class ClusterIdentificationPanel1_moveleftB_actionAdapter implements
		ActionListener {
	/**
	 * Set only in the constructor. A null adaptee is accepted silently and fails with a
	 * NullPointerException the first time the button is pressed.
	 */
	private ClusterIdentificationPanel1 adaptee;

//	###################################	
	
	ClusterIdentificationPanel1_moveleftB_actionAdapter(
			ClusterIdentificationPanel1 adaptee) {
		/**
		 * Constructs the adapter for the moveleftB button, whose events are forwarded to the 
		 * moveleftB_actionPerformed function in ClusterIdentificationPanel1 class
		 * 
		 * @param adaptee
		 *            ClusterIdentificationPanel1 object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1#moveleftB_actionPerformed
		 */
		this.adaptee = adaptee;
	}

//	###################################	

	public void actionPerformed(ActionEvent actionEvent) {
		// The handler runs synchronously inside this call, so the button stays unresponsive until
		// moveleftB_actionPerformed returns.
		adaptee.moveleftB_actionPerformed(actionEvent);
	}
}
//-------------------------------------
