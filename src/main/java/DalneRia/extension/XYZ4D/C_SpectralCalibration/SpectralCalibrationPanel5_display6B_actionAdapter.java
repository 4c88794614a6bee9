/*
 * Listener that drops the click event and calls displayB_actionPerformed on the
 * SpectralCalibrationPanel5 passed in, always with the fixed argument 6.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel5_display6B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel5 adaptee;
  SpectralCalibrationPanel5_display6B_actionAdapter(SpectralCalibrationPanel5 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(6);
  }
}
