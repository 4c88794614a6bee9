/*
 * Passes every action event through to delssB_actionPerformed of the
 * SpinsystemIdentificationPanel2 held since construction, adding no logic of its own.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel2_delssB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_delssB_actionAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent actionEvent ) {
		adaptee.delssB_actionPerformed( actionEvent );
	}
}
