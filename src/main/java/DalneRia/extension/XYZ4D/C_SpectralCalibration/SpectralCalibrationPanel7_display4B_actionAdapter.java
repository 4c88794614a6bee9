package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on display button #4
class SpectralCalibrationPanel7_display4B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel7 adaptee;
  SpectralCalibrationPanel7_display4B_actionAdapter(SpectralCalibrationPanel7 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(4);  //call the displayB_actionPerformed to resolve
  }
}
