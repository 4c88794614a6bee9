package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on next button
class SpectralCalibrationPanel9_nextB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel9 adaptee;
  SpectralCalibrationPanel9_nextB_actionAdapter(SpectralCalibrationPanel9 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards the event unchanged, so the panel method decides how to handle the next button.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);  //call the nextB_actionPerformed to resolve
  }
}
