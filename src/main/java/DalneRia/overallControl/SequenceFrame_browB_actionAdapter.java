/*
 * Forwards each action event, unchanged, to the frame's browB_actionPerformed handler.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceFrame_browB_actionAdapter implements ActionListener {
	/**
	 * Set once in the constructor; all events go here.
	 */
	private SequenceFrame adaptee;

	SequenceFrame_browB_actionAdapter(SequenceFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.browB_actionPerformed(e);
	}
}
