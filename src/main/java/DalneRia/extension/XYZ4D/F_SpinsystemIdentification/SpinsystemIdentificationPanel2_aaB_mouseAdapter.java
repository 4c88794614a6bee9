/*
 * Extends MouseAdapter and overrides only mouseClicked, so each click is handed to
 * aaB_mouseClicked on the SpinsystemIdentificationPanel2 given to the constructor.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpinsystemIdentificationPanel2_aaB_mouseAdapter
    extends MouseAdapter {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_aaB_mouseAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void mouseClicked( MouseEvent e ) {
		adaptee.aaB_mouseClicked( e );
	}
}
