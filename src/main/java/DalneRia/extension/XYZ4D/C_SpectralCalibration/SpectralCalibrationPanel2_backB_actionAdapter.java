package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel2_backB_actionAdapter implements ActionListener {
    private SpectralCalibrationPanel2 adaptee;
    SpectralCalibrationPanel2_backB_actionAdapter(SpectralCalibrationPanel2 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        // Forwards every action event unchanged; all behaviour lives in the panel's backB handler.
        adaptee.backB_actionPerformed(e);
    }
}
