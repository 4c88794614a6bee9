package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//adapter class to handle events on task button
class SpectralCalibrationPanel9_taskB_actionAdapter implements ActionListener {
  private SpectralCalibrationPanel9 adaptee;
  SpectralCalibrationPanel9_taskB_actionAdapter(SpectralCalibrationPanel9 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards the event unchanged, so the panel method decides how to handle the task button.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.taskB_actionPerformed(e);  //call the taskB_actionPerformed to resolve
  }
}
