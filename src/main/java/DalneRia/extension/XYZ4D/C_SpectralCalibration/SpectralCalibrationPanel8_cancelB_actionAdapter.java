package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on cancel button
class SpectralCalibrationPanel8_cancelB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel8 adaptee;
  SpectralCalibrationPanel8_cancelB_actionAdapter(SpectralCalibrationPanel8 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);  //call the cancelB_actionPerformed to resolve
  }
}
