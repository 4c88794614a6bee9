/*
 * Forwards presses of the Save button to SpectralCalibrationPanel5.saveB_actionPerformed, which
 * saves the task without closing the window.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel5_saveB_actionAdapter implements ActionListener {
	private SpectralCalibrationPanel5 adaptee;

	SpectralCalibrationPanel5_saveB_actionAdapter(SpectralCalibrationPanel5 adaptee) {
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e) {
		adaptee.saveB_actionPerformed(e);
	}
}
