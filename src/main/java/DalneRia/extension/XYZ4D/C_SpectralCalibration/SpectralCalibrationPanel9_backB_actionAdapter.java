package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on back button
class SpectralCalibrationPanel9_backB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel9 adaptee;
  SpectralCalibrationPanel9_backB_actionAdapter(SpectralCalibrationPanel9 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);  //call the backB_actionPerformed to resolve
  }
}
