/*
 * Passes each action event on to SpectralCalibrationPanel4.changeB_actionPerformed with the fixed
 * argument 1.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel4_change1B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_change1B_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is dropped, so the constant 1 is all the handler receives from this adapter.
    adaptee.changeB_actionPerformed(1);
  }
}
