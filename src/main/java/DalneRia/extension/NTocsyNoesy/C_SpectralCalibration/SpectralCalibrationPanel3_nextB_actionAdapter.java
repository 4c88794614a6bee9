package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the next button to the page-3 nextB_actionPerformed handler.
 */
class SpectralCalibrationPanel3_nextB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel3 adaptee;
  SpectralCalibrationPanel3_nextB_actionAdapter(SpectralCalibrationPanel3 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
