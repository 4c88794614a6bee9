/*
 * Relays each action event from the component it listens on to
 * SpectralCalibrationPanel10.nextB_actionPerformed, handing the event over unchanged and adding no
 * logic.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel10_nextB_actionAdapter implements ActionListener {
    private SpectralCalibrationPanel10 adaptee;
    SpectralCalibrationPanel10_nextB_actionAdapter(SpectralCalibrationPanel10 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.nextB_actionPerformed(e);
    }
}
