/*
 * Forwards each action event from the input Browse button to inputBrowB_actionPerformed on the
 * frame given at construction, which holds all the handling logic.
 */
package DalneRia.tools.DihedralAngleFormatConversion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DihedralAngleFormatConversionFrame_inputBrowB_actionAdapter implements
		ActionListener {
	private DihedralAngleFormatConversionFrame adaptee;

	DihedralAngleFormatConversionFrame_inputBrowB_actionAdapter(
			DihedralAngleFormatConversionFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.inputBrowB_actionPerformed(e);
	}
}
