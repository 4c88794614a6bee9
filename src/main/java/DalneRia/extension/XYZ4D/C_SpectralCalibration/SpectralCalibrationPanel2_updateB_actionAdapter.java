/*
 * Relays updateB's ActionEvent to SpectralCalibrationPanel2.updateB_actionPerformed. The adapter
 * holds just the panel reference supplied to its constructor and changes nothing about the event.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel2_updateB_actionAdapter implements ActionListener {
    private SpectralCalibrationPanel2 adaptee;
    SpectralCalibrationPanel2_updateB_actionAdapter(SpectralCalibrationPanel2 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.updateB_actionPerformed(e);
    }
}
