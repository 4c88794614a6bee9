package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on next button
class SpectralCalibrationPanel8_nextB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel8 adaptee;
  SpectralCalibrationPanel8_nextB_actionAdapter(SpectralCalibrationPanel8 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);  //call the nextB_actionPerformed to resolve
  }
}
