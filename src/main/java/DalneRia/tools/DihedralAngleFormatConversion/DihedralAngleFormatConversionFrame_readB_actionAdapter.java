/*
 * Passes every Read button action event to readB_actionPerformed on the frame given at
 * construction, where parsing and the list check happen.
 */
package DalneRia.tools.DihedralAngleFormatConversion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DihedralAngleFormatConversionFrame_readB_actionAdapter implements
		ActionListener {
	private DihedralAngleFormatConversionFrame adaptee;

	DihedralAngleFormatConversionFrame_readB_actionAdapter(
			DihedralAngleFormatConversionFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.readB_actionPerformed(e);
	}
}
