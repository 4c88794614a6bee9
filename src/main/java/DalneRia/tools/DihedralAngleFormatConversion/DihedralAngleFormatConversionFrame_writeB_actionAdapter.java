/*
 * Passes each Write button action event to writeB_actionPerformed on the frame given at
 * construction, which formats and saves the constraint file.
 */
package DalneRia.tools.DihedralAngleFormatConversion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DihedralAngleFormatConversionFrame_writeB_actionAdapter implements
		ActionListener {
	private DihedralAngleFormatConversionFrame adaptee;

	DihedralAngleFormatConversionFrame_writeB_actionAdapter(
			DihedralAngleFormatConversionFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.writeB_actionPerformed(e);
	}
}
