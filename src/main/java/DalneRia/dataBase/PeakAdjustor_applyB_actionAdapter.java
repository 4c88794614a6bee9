/*
 * Passes Apply button clicks to the adjustor's applyB_actionPerformed, which writes the current
 * values to the peak.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAdjustor_applyB_actionAdapter implements ActionListener {
  private PeakAdjustor adaptee;
  PeakAdjustor_applyB_actionAdapter(PeakAdjustor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyB_actionPerformed(e);
  }
}
