/*
 * Passes OK button clicks to the adjustor's okB_actionPerformed, which writes the values then
 * closes the window.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAdjustor_okB_actionAdapter implements ActionListener {
  private PeakAdjustor adaptee;
  PeakAdjustor_okB_actionAdapter(PeakAdjustor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okB_actionPerformed(e);
  }
}
