/*
 * Forwards each action event from the frame's load menu item to loadMI_actionPerformed on the
 * frame passed to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationFrame_loadMI_actionAdapter implements ActionListener {
  private SpectralCalibrationFrame adaptee;
  SpectralCalibrationFrame_loadMI_actionAdapter(SpectralCalibrationFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.loadMI_actionPerformed(e);
  }
}
