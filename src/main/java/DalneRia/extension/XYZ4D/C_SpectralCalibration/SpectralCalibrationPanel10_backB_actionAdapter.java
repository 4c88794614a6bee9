/*
 * Forwards action events from the Back button of the final calibration page to
 * backB_actionPerformed, which asks the interface to show page nine.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel10_backB_actionAdapter implements ActionListener {
    private SpectralCalibrationPanel10 adaptee;

    SpectralCalibrationPanel10_backB_actionAdapter(
            SpectralCalibrationPanel10 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.backB_actionPerformed(e);
    }
}
