/*
 * Forwards presses of the Back button to SpectralCalibrationPanel5.backB_actionPerformed, which
 * returns the wizard to its fourth page.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel5_backB_actionAdapter implements ActionListener {
	private SpectralCalibrationPanel5 adaptee;

	SpectralCalibrationPanel5_backB_actionAdapter(SpectralCalibrationPanel5 adaptee) {
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e) {
		adaptee.backB_actionPerformed(e);
	}
}
