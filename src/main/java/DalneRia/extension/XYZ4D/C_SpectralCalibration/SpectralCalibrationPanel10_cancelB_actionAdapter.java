/*
 * Forwards action events from the Cancel button of the final calibration page to
 * cancelB_actionPerformed, which asks whether to save before closing the task.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel10_cancelB_actionAdapter implements
        ActionListener {
    private SpectralCalibrationPanel10 adaptee;

    SpectralCalibrationPanel10_cancelB_actionAdapter(
            SpectralCalibrationPanel10 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
