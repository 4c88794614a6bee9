/*
 * An ActionListener bound to one SpectrumSynchronizeFrame that calls its unlinkB_actionPerformed
 * with each event as delivered; it keeps no other state.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Unlink button clicks to the frame's unlinkB_actionPerformed handler.
 */
class SpectrumSynchronizeFrame_unlinkB_actionAdapter implements ActionListener {
	private SpectrumSynchronizeFrame adaptee;

	SpectrumSynchronizeFrame_unlinkB_actionAdapter(SpectrumSynchronizeFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.unlinkB_actionPerformed(e);
	}
}
