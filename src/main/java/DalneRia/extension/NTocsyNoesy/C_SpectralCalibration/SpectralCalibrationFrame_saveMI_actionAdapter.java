/*
 * Forwards each action event from the frame's save menu item to saveMI_actionPerformed on the
 * frame passed to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationFrame_saveMI_actionAdapter implements ActionListener {
  private SpectralCalibrationFrame adaptee;
  SpectralCalibrationFrame_saveMI_actionAdapter(SpectralCalibrationFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.saveMI_actionPerformed(e);
  }
}
