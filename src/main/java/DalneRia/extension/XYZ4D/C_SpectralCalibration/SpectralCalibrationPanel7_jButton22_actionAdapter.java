package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on jButton22
class SpectralCalibrationPanel7_jButton22_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel7 adaptee;
  SpectralCalibrationPanel7_jButton22_actionAdapter(SpectralCalibrationPanel7 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton22_actionPerformed(e);  //call the jButton22_actionPerformed to resolve
  }
}
