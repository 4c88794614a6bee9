/*
 * Forwards each caret update unchanged to widthTF_caretUpdate on the PrintFrame given to the
 * constructor, so that frame does the handling.
 */
package DalneRia.spectrumInterface;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class PrintFrame_widthTF_caretAdapter implements CaretListener {
	/**
	 * Set only in the constructor; every later event is passed to this one frame.
	 */
	private PrintFrame adaptee;

	PrintFrame_widthTF_caretAdapter(PrintFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void caretUpdate(CaretEvent e) {
		adaptee.widthTF_caretUpdate(e);
	}
}
