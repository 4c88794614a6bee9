/*
 * Forwards presses of the Task button to SpectralCalibrationPanel5.taskB_actionPerformed, which
 * opens the interface's task popup menu beside it.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel5_taskB_actionAdapter implements ActionListener {
	private SpectralCalibrationPanel5 adaptee;

	SpectralCalibrationPanel5_taskB_actionAdapter(SpectralCalibrationPanel5 adaptee) {
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e) {
		adaptee.taskB_actionPerformed(e);
	}
}
