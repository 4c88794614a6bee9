/*
 * Forwards every mouse click on the component it is attached to into
 * SpectralCalibrationPanel10.valueModification, passing index 13 together with the click event.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpectralCalibrationPanel10_noehnL_mouseAdapter extends MouseAdapter {
    private SpectralCalibrationPanel10 adaptee;
    SpectralCalibrationPanel10_noehnL_mouseAdapter(SpectralCalibrationPanel10 adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.valueModification(13,e);
    }
}
