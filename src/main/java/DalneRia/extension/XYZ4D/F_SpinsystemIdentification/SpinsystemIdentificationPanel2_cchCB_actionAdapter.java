/*
 * Hands each action event from the component it listens to over to cchCB_actionPerformed of the
 * SpinsystemIdentificationPanel2 kept from construction.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel2_cchCB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_cchCB_actionAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent e ) {
		adaptee.cchCB_actionPerformed( e );
	}
}
