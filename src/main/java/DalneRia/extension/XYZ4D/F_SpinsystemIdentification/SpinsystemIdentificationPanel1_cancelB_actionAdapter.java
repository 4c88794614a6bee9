/*
 * Forwards each action event from Panel1's Cancel button to cancelB_actionPerformed, so the panel
 * stays the single place where the click is handled.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel1_cancelB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel1 adaptee;
	SpinsystemIdentificationPanel1_cancelB_actionAdapter( SpinsystemIdentificationPanel1 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent e ) {
		adaptee.cancelB_actionPerformed( e );
	}
}
