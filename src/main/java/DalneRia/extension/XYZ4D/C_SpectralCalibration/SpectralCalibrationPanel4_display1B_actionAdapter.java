/*
 * Calls displayB_actionPerformed(1) on the SpectralCalibrationPanel4 held since construction; the
 * event is dropped, so the constant 1 is all the shared handler learns from the click.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel4_display1B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel4 adaptee;
  SpectralCalibrationPanel4_display1B_actionAdapter(SpectralCalibrationPanel4 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(1);
  }
}
