package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on peakpair check box #5
class SpectralCalibrationPanel7_peakpairCB5_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel7 adaptee;
  SpectralCalibrationPanel7_peakpairCB5_actionAdapter(SpectralCalibrationPanel7 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.peakpairCB_actionPerformed(5);  //call the peakpairCB_actionPerformed to resolve
  }
}
