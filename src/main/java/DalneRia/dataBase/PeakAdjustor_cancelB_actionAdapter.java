/*
 * Passes Cancel button clicks to the adjustor's cancelB_actionPerformed, which closes the window
 * without writing the peak.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAdjustor_cancelB_actionAdapter implements ActionListener {
  private PeakAdjustor adaptee;
  PeakAdjustor_cancelB_actionAdapter(PeakAdjustor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
