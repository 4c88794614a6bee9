package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the save button to the page-3 saveB_actionPerformed handler.
 */
class SpectralCalibrationPanel3_saveB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel3 adaptee;
  SpectralCalibrationPanel3_saveB_actionAdapter(SpectralCalibrationPanel3 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.saveB_actionPerformed(e);
  }
}
