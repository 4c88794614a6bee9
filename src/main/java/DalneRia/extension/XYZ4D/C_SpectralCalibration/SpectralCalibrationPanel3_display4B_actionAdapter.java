/*
 * Forwards each action to SpectralCalibrationPanel3.displayB_actionPerformed with the fixed
 * argument 4; the event object itself is dropped and never reaches the panel.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel3_display4B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel3 adaptee;
  SpectralCalibrationPanel3_display4B_actionAdapter(SpectralCalibrationPanel3 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(4);
  }
}
