package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on peakpair check box #6
class SpectralCalibrationPanel8_peakpairCB6_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel8 adaptee;
  SpectralCalibrationPanel8_peakpairCB6_actionAdapter(SpectralCalibrationPanel8 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.peakpairCB_actionPerformed(6);  //call the peakpairCB_actionPerformed to resolve
  }
}
