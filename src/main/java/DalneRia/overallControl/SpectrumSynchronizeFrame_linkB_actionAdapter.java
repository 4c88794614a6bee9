/*
 * Holds the SpectrumSynchronizeFrame it was built with and relays each ActionEvent, unchanged, to
 * that frame's linkB_actionPerformed.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Link button clicks to the frame's linkB_actionPerformed handler.
 */
class SpectrumSynchronizeFrame_linkB_actionAdapter implements ActionListener {
	private SpectrumSynchronizeFrame adaptee;

	SpectrumSynchronizeFrame_linkB_actionAdapter(SpectrumSynchronizeFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.linkB_actionPerformed(e);
	}
}
