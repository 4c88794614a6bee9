/*
 * Passes each mouse click on the HNCA CA value label to valueModification with index 3, which acts
 * only on double clicks and edits Results[3].
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpectralCalibrationPanel10_hncacL_mouseAdapter extends MouseAdapter {
    private SpectralCalibrationPanel10 adaptee;

    SpectralCalibrationPanel10_hncacL_mouseAdapter(
            SpectralCalibrationPanel10 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.valueModification(3, e);
    }
}
