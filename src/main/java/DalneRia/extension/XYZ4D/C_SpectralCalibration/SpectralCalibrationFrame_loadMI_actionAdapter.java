/*
 * Passes clicks on the Load Task menu item to SpectralCalibrationFrame.loadMI_actionPerformed,
 * which loads through the core and then shows a refresh tip.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationFrame_loadMI_actionAdapter implements ActionListener
{
    private SpectralCalibrationFrame adaptee;

    SpectralCalibrationFrame_loadMI_actionAdapter(
        SpectralCalibrationFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.loadMI_actionPerformed(e);
    }
}
