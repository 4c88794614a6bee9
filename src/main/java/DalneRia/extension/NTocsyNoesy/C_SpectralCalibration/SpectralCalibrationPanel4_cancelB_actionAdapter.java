package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the cancel button to the page-4 cancelB_actionPerformed handler.
 */
class SpectralCalibrationPanel4_cancelB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_cancelB_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
