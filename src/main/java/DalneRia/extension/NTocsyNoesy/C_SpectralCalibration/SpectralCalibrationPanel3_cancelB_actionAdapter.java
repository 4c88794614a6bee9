package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the cancel button to the page-3 cancelB_actionPerformed handler.
 */
class SpectralCalibrationPanel3_cancelB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel3 adaptee;
  SpectralCalibrationPanel3_cancelB_actionAdapter(SpectralCalibrationPanel3 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
