/*
 * Forwards each action event from the output Browse button to outputBrowB_actionPerformed on the
 * frame passed to its constructor, which does all the work.
 */
package DalneRia.tools.DihedralAngleFormatConversion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DihedralAngleFormatConversionFrame_outputBrowB_actionAdapter implements
		ActionListener {
	private DihedralAngleFormatConversionFrame adaptee;

	DihedralAngleFormatConversionFrame_outputBrowB_actionAdapter(
			DihedralAngleFormatConversionFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.outputBrowB_actionPerformed(e);
	}
}
