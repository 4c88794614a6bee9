package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Save As button clicks to the frame's saveB_actionPerformed handler.
 */
class SequenceFrame_saveB_actionAdapter implements ActionListener {
	private SequenceFrame adaptee;

	SequenceFrame_saveB_actionAdapter(SequenceFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.saveB_actionPerformed(e);
	}
}
