package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls peakpairCB_actionPerformed with the fixed argument 5. The click event is not passed on.
 */
class SpectralCalibrationPanel4_peakpair5CB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_peakpair5CB_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.peakpairCB_actionPerformed(5);
  }
}
