/*
 * Forwards each action event unchanged to fontB_actionPerformed on the PrintFrame given to the
 * constructor, so that frame does the handling.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrame_fontB_actionAdapter implements ActionListener {
	/**
	 * Set only in the constructor; every later event is passed to this one frame.
	 */
	private PrintFrame adaptee;

	PrintFrame_fontB_actionAdapter(PrintFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.fontB_actionPerformed(e);
	}
}
