/*
 * Relays each action event to addB_actionPerformed on the SpinsystemIdentificationPanel2 passed
 * in, holding that panel for the listener's lifetime.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel2_addB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_addB_actionAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent e ) {
		adaptee.addB_actionPerformed( e );
	}
}
