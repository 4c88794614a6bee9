/*
 * Forwards each action event from the step-1 peak-selection button to autoB_actionPerformed on the
 * panel passed to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel1_autoB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel1 adaptee;
  SpectralCalibrationPanel1_autoB_actionAdapter(SpectralCalibrationPanel1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.autoB_actionPerformed(e);
  }
}
