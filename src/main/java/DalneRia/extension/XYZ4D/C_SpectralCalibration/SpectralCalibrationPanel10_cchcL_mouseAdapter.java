/*
 * Passes each mouse click on the CCH C value label to valueModification with index 9, which acts
 * only on double clicks and edits Results[9].
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpectralCalibrationPanel10_cchcL_mouseAdapter extends MouseAdapter {
    private SpectralCalibrationPanel10 adaptee;

    SpectralCalibrationPanel10_cchcL_mouseAdapter(
            SpectralCalibrationPanel10 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.valueModification(9, e);
    }
}
