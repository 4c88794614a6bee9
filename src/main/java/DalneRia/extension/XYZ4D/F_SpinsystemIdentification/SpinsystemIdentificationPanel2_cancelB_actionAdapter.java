/*
 * Delegates every action event to cancelB_actionPerformed of the SpinsystemIdentificationPanel2
 * supplied to its constructor, with no handling of its own.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel2_cancelB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_cancelB_actionAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent e ) {
		adaptee.cancelB_actionPerformed( e );
	}
}
