package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the back button to the page-3 backB_actionPerformed handler.
 */
class SpectralCalibrationPanel3_backB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel3 adaptee;
  SpectralCalibrationPanel3_backB_actionAdapter(SpectralCalibrationPanel3 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);
  }
}
