/*
 * Forwards each mouse wheel event unchanged to this_mouseWheelMoved on the SpectrumControlPanel
 * given to the constructor, so that panel does the handling.
 */
package DalneRia.spectrumInterface;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class SpectrumControlPanel_this_mouseWheelAdapter implements MouseWheelListener {
	/**
	 * Set only in the constructor; every later event goes to this one panel, and a null value
	 * would make each event throw.
	 */
	private SpectrumControlPanel adaptee;

	SpectrumControlPanel_this_mouseWheelAdapter(SpectrumControlPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		adaptee.this_mouseWheelMoved(e);
	}
}
