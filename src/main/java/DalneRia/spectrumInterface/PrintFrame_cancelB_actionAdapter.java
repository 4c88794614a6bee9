/*
 * Forwards each action event unchanged to cancelB_actionPerformed on the PrintFrame given to the
 * constructor, so that frame does the handling.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrame_cancelB_actionAdapter implements ActionListener {
	/**
	 * Set only in the constructor; every later event is passed to this one frame.
	 */
	private PrintFrame adaptee;

	PrintFrame_cancelB_actionAdapter(PrintFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
