/*
 * Relays each action event from the component it listens on to
 * SpectralCalibrationPanel1.runB_actionPerformed, handing the event over unchanged and adding no
 * logic.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel1_runB_actionAdapter implements ActionListener {
    private SpectralCalibrationPanel1 adaptee;
    SpectralCalibrationPanel1_runB_actionAdapter(SpectralCalibrationPanel1 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.runB_actionPerformed(actionEvent);
    }
}
