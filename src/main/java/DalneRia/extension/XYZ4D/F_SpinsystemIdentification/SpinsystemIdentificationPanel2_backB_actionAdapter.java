/*
 * Passes each action event straight to backB_actionPerformed on the SpinsystemIdentificationPanel2
 * given at construction; it keeps no other state.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel2_backB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_backB_actionAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent e ) {
		adaptee.backB_actionPerformed( e );
	}
}
