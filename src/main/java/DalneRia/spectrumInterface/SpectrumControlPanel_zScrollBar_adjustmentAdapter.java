/*
 * Forwards each adjustment event unchanged to zScrollBar_adjustmentValueChanged on the
 * SpectrumControlPanel given to the constructor, so that panel does the handling.
 */
package DalneRia.spectrumInterface;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class SpectrumControlPanel_zScrollBar_adjustmentAdapter implements AdjustmentListener {
	/**
	 * Set only in the constructor; every later event goes to this one panel, and a null value
	 * would make each event throw.
	 */
	private SpectrumControlPanel adaptee;

	SpectrumControlPanel_zScrollBar_adjustmentAdapter(SpectrumControlPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		adaptee.zScrollBar_adjustmentValueChanged(e);
	}
}
