/*
 * Listener that calls displayB_actionPerformed(5) on its SpectralCalibrationPanel6; it does
 * nothing when the list is null or holds fewer than five pairs.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel6_display5B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel6 adaptee;
  SpectralCalibrationPanel6_display5B_actionAdapter(SpectralCalibrationPanel6 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(5);
  }
}
