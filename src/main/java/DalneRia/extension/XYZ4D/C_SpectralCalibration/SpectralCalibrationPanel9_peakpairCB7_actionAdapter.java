package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on peakpair selection combo #7
class SpectralCalibrationPanel9_peakpairCB7_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel9 adaptee;
  SpectralCalibrationPanel9_peakpairCB7_actionAdapter(SpectralCalibrationPanel9 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Passes the fixed combo number 7 instead of the event, so one panel method serves all combos.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.peakpairCB_actionPerformed(7); //call the peakpairCB_actionPerformed to resolve
  }
}
