/*
 * Forwards only mouse clicks to SpectrumControlPanel_mouseClicked on the given panel; other mouse
 * events fall to MouseAdapter's empty defaults and are ignored.
 */
package DalneRia.spectrumInterface;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpectrumControlPanel_this_mouseAdapter extends MouseAdapter {
	/**
	 * Set only in the constructor; every later event goes to this one panel, and a null value
	 * would make each event throw.
	 */
	private SpectrumControlPanel adaptee;

	SpectrumControlPanel_this_mouseAdapter(SpectrumControlPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		adaptee.SpectrumControlPanel_mouseClicked(e);
	}
}
