package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls peakpairCB_actionPerformed with the fixed argument 9. The click event is not passed on.
 */
class SpectralCalibrationPanel3_peakpair9CB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel3 adaptee;
  SpectralCalibrationPanel3_peakpair9CB_actionAdapter(SpectralCalibrationPanel3 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.peakpairCB_actionPerformed(9);
  }
}
