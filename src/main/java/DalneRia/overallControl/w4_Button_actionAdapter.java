/*
 * Forwards an action event to SpectrumSynchronizePanel.button_actionPerformed with fixed index 4,
 * so one handler can tell its callers apart.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class w4_Button_actionAdapter implements ActionListener {
	private SpectrumSynchronizePanel adaptee;

	w4_Button_actionAdapter(SpectrumSynchronizePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.button_actionPerformed(e, 4);
	}
}
