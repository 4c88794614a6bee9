package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on back button
class SpectralCalibrationPanel7_backB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel7 adaptee;
  SpectralCalibrationPanel7_backB_actionAdapter(SpectralCalibrationPanel7 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);  //call the backB_actionPerformed to resolve
  }
}
