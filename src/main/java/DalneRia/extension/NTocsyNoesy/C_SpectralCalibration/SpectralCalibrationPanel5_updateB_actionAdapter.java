/*
 * Forwards each action event it receives to updateB_actionPerformed on the
 * SpectralCalibrationPanel5 passed in, so the handling logic stays in the panel.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel5_updateB_actionAdapter implements ActionListener{
  private SpectralCalibrationPanel5 adaptee;
  SpectralCalibrationPanel5_updateB_actionAdapter(SpectralCalibrationPanel5 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.updateB_actionPerformed(e);
  }
}
