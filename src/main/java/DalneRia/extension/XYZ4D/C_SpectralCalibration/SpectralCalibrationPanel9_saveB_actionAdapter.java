package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on save button
class SpectralCalibrationPanel9_saveB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel9 adaptee;
  SpectralCalibrationPanel9_saveB_actionAdapter(SpectralCalibrationPanel9 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards the event unchanged, so the panel method decides how to handle the save button.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.saveB_actionPerformed(e);  //call the saveB_actionPerformed to resolve
  }
}
