package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on display button #9
class SpectralCalibrationPanel9_display9B_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel9 adaptee;
  SpectralCalibrationPanel9_display9B_actionAdapter(SpectralCalibrationPanel9 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Passes the fixed number 9 instead of the event, so one panel method serves every display
   * button.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(9); //call the displayB_actionPerformed to resolve
  }
}
