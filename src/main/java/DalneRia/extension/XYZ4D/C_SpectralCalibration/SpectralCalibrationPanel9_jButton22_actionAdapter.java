package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on jButton22
class SpectralCalibrationPanel9_jButton22_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel9 adaptee;
  SpectralCalibrationPanel9_jButton22_actionAdapter(SpectralCalibrationPanel9 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards the event unchanged, so the panel method decides how to handle this button.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton22_actionPerformed(e); //call the jButton22_actionPerformed to resolve
  }
}
