/*
 * Forwards each action event unchanged to aPPMbox_actionPerformed on the SpectrumControlPanel
 * given to the constructor, so that panel does the handling.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumControlPanel_aPPMbox_actionAdapter implements ActionListener {
	/**
	 * Set only in the constructor; every later event goes to this one panel, and a null value
	 * would make each event throw.
	 */
	private SpectrumControlPanel adaptee;

	SpectrumControlPanel_aPPMbox_actionAdapter(SpectrumControlPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.aPPMbox_actionPerformed(e);
	}
}
