/*
 * Passes clicks on the Save Task As menu item to SpectralCalibrationFrame.saveMI_actionPerformed,
 * which hands the save to the shared calibration core.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationFrame_saveMI_actionAdapter implements ActionListener
{
    private SpectralCalibrationFrame adaptee;

    SpectralCalibrationFrame_saveMI_actionAdapter(
        SpectralCalibrationFrame adaptee) {
        this.adaptee = adaptee;        
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.saveMI_actionPerformed(e);
    }
}
