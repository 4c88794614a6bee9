package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the next button to the page-2 nextB_actionPerformed handler.
 */
class SpectralCalibrationPanel2_nextB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel2 adaptee;
  SpectralCalibrationPanel2_nextB_actionAdapter(SpectralCalibrationPanel2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
