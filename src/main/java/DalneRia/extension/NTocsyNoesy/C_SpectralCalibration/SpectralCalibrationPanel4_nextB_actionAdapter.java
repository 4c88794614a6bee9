package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the next button to the page-4 nextB_actionPerformed handler.
 */
class SpectralCalibrationPanel4_nextB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_nextB_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
