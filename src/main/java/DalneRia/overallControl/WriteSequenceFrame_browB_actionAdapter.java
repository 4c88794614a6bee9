/*
 * Forwards clicks from the frame's Brow... button to WriteSequenceFrame.browB_actionPerformed,
 * keeping listener code outside the frame.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WriteSequenceFrame_browB_actionAdapter implements ActionListener {
	private WriteSequenceFrame adaptee;

	WriteSequenceFrame_browB_actionAdapter(WriteSequenceFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.browB_actionPerformed(e);
	}
}
