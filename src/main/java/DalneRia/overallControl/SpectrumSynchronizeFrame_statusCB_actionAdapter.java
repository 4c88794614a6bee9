/*
 * Passes every combo ActionEvent, including ones fired when the selection is set from code,
 * straight to the statusCB_actionPerformed method of the frame it holds.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards status choices to the frame's statusCB_actionPerformed handler.
 */
class SpectrumSynchronizeFrame_statusCB_actionAdapter implements ActionListener {
	private SpectrumSynchronizeFrame adaptee;

	SpectrumSynchronizeFrame_statusCB_actionAdapter(SpectrumSynchronizeFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.statusCB_actionPerformed(e);
	}
}
