/*
 * Forwards each action event unchanged to delB_actionPerformed on the
 * SpinsystemIdentificationPanel2 stored when the adapter was created.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel2_delB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel2 adaptee;
	SpinsystemIdentificationPanel2_delB_actionAdapter( SpinsystemIdentificationPanel2 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent e ) {
		adaptee.delB_actionPerformed( e );
	}
}
