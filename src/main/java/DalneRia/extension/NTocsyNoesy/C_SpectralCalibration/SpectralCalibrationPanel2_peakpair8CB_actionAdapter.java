package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls peakpairCB_actionPerformed with the fixed argument 8. The click event is not passed on.
 */
class SpectralCalibrationPanel2_peakpair8CB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel2 adaptee;
  SpectralCalibrationPanel2_peakpair8CB_actionAdapter(SpectralCalibrationPanel2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.peakpairCB_actionPerformed(8);
  }
}
