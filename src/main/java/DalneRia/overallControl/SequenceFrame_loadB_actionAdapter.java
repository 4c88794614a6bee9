package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Load button clicks to the frame's loadB_actionPerformed handler.
 */
class SequenceFrame_loadB_actionAdapter implements ActionListener {
	private SequenceFrame adaptee;

	SequenceFrame_loadB_actionAdapter(SequenceFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.loadB_actionPerformed(e);
	}
}
