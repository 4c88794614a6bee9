/*
 * Forwards actions of the C* view check box to AtomListFrame.cCBMI_actionPerformed, which rebuilds
 * the table to show or hide atoms beginning with C.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AtomListFrame_cCBMI_actionAdapter implements ActionListener {
  private AtomListFrame adaptee;

  AtomListFrame_cCBMI_actionAdapter(AtomListFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cCBMI_actionPerformed(e);
  }
}
