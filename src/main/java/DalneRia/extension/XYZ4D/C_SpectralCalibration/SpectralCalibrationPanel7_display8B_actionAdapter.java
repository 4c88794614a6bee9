package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on display button #8
class SpectralCalibrationPanel7_display8B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel7 adaptee;
  SpectralCalibrationPanel7_display8B_actionAdapter(SpectralCalibrationPanel7 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(8);  //call the displayB_actionPerformed to resolve
  }
}
