package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls changeB_actionPerformed with the fixed argument 9. The click event is not passed on.
 */
class SpectralCalibrationPanel4_change9B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_change9B_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.changeB_actionPerformed(9);
  }
}
