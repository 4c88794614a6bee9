/*
 * Forwards each action event from the step-2 Cancel button to cancelB_actionPerformed on the panel
 * passed to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel2_cancelB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel2 adaptee;
  SpectralCalibrationPanel2_cancelB_actionAdapter(SpectralCalibrationPanel2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
