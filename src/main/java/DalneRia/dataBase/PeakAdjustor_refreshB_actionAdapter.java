/*
 * Passes Refresh button clicks to the adjustor's refreshB_actionPerformed, which rereads the
 * interpolation panels into the value table.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAdjustor_refreshB_actionAdapter implements ActionListener {
  private PeakAdjustor adaptee;
  PeakAdjustor_refreshB_actionAdapter(PeakAdjustor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshB_actionPerformed(e);
  }
}
