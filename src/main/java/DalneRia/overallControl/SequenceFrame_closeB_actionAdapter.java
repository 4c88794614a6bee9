/*
 * Forwards each action event, unchanged, to the frame's closeB_actionPerformed handler.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceFrame_closeB_actionAdapter implements ActionListener {
	private SequenceFrame adaptee;

	/**
	 * The frame passed here receives every event this listener gets.
	 */
	SequenceFrame_closeB_actionAdapter(SequenceFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.closeB_actionPerformed(e);
	}
}
