/*
 * Forwards each action event from the step-1 Cancel button to cancelB_actionPerformed, which asks
 * whether to save before quitting the task.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectralCalibrationPanel1_cancelB_actionAdapter
implements ActionListener {
  private SpectralCalibrationPanel1 adaptee;
  SpectralCalibrationPanel1_cancelB_actionAdapter(SpectralCalibrationPanel1
    adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
