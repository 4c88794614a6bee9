/*
 * Passes each mouse click on the CCH HC value label to valueModification with index 8, which acts
 * only on double clicks and edits Results[8].
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpectralCalibrationPanel10_cchhL_mouseAdapter extends MouseAdapter {
    private SpectralCalibrationPanel10 adaptee;

    SpectralCalibrationPanel10_cchhL_mouseAdapter(
            SpectralCalibrationPanel10 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.valueModification(8, e);
    }
}
