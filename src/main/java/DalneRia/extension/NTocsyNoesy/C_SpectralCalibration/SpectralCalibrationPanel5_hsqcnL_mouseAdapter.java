/*
 * Passes every mouse click on the HSQC N label to valueModification with index 1; that method
 * ignores anything but double-clicks.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpectralCalibrationPanel5_hsqcnL_mouseAdapter extends MouseAdapter {
	private SpectralCalibrationPanel5 adaptee;

	SpectralCalibrationPanel5_hsqcnL_mouseAdapter(SpectralCalibrationPanel5 adaptee) {
		this.adaptee = adaptee;
	}


	public void mouseClicked(MouseEvent e) {
		adaptee.valueModification(1, e);
	}
}
