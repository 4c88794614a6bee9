package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on display button #2
class SpectralCalibrationPanel8_display2B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel8 adaptee;
  SpectralCalibrationPanel8_display2B_actionAdapter(SpectralCalibrationPanel8 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(2);  //call the displayB_actionPerformed to resolve
  }
}
