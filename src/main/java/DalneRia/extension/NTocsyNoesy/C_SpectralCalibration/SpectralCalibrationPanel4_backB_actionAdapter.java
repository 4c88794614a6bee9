package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the back button to the page-4 backB_actionPerformed handler.
 */
class SpectralCalibrationPanel4_backB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_backB_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);
  }
}
