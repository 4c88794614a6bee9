/*
 * Forwards each action event from the step-2 Back button to backB_actionPerformed on the panel
 * passed to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel2_backB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel2 adaptee;
  SpectralCalibrationPanel2_backB_actionAdapter(SpectralCalibrationPanel2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);
  }
}
