/*
 * Extends MouseAdapter and overrides only mouseReleased, so presses and clicks are ignored and
 * each release goes to peaklistL_mouseReleased on the stored panel.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpinsystemIdentificationPanel2_peaklistL_mouseAdapter
    extends MouseAdapter {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_peaklistL_mouseAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void mouseReleased( MouseEvent e ) {
		adaptee.peaklistL_mouseReleased( e );
	}
}
