package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls changeB_actionPerformed with the fixed argument 5. The click event is not passed on.
 */
class SpectralCalibrationPanel2_change5B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel2 adaptee;
  SpectralCalibrationPanel2_change5B_actionAdapter(SpectralCalibrationPanel2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.changeB_actionPerformed(5);
  }
}
