/*
 * Registered on the Run button in jbInit, it passes every action event unchanged to
 * runB_actionPerformed, which picks the selected run mode.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel1_runB_actionAdapter
    implements ActionListener {
	private SpinsystemIdentificationPanel1 adaptee;
	SpinsystemIdentificationPanel1_runB_actionAdapter( SpinsystemIdentificationPanel1 adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent actionEvent ) {
		adaptee.runB_actionPerformed( actionEvent );
	}
}
