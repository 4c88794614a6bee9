/*
 * Calls peakpairCB_actionPerformed(6) on the SpectralCalibrationPanel4 held since construction;
 * the event is dropped, so the constant 6 is the only thing the shared handler receives.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel4_peakpairCB6_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_peakpairCB6_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.peakpairCB_actionPerformed(6);
  }
}
