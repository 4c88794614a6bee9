/*
 * Forwards each action event, unchanged, to the synchronize frame's closeB_actionPerformed
 * handler, holding no other state.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSynchronizeFrame_closeB_actionAdapter implements ActionListener {
	/**
	 * Fixed at construction and never reassigned.
	 */
	private SpectrumSynchronizeFrame adaptee;

	SpectrumSynchronizeFrame_closeB_actionAdapter(SpectrumSynchronizeFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.closeB_actionPerformed(e);
	}
}
