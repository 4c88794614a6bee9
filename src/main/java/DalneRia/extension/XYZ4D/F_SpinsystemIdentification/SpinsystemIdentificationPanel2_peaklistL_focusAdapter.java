/*
 * Extends FocusAdapter and overrides only focusLost, so each loss of focus goes to
 * peaklistL_focusLost on the stored SpinsystemIdentificationPanel2.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SpinsystemIdentificationPanel2_peaklistL_focusAdapter
    extends FocusAdapter {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_peaklistL_focusAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void focusLost( FocusEvent e ) {
		adaptee.peaklistL_focusLost( e );
	}
}
