/*
 * Passes each action event, under the parameter name actionEvent, directly to
 * highlightB_actionPerformed on the SpinsystemIdentificationPanel2 stored at construction.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel2_highlightB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_highlightB_actionAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent actionEvent ) {
		adaptee.highlightB_actionPerformed( actionEvent );
	}
}
