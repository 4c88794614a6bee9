/*
 * Forwards clicks from the frame's Save button to WriteSequenceFrame.saveB_actionPerformed,
 * keeping listener code outside the frame.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WriteSequenceFrame_saveB_actionAdapter implements ActionListener {
	private WriteSequenceFrame adaptee;

	WriteSequenceFrame_saveB_actionAdapter(WriteSequenceFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.saveB_actionPerformed(e);
	}
}
