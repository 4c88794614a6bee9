/*
 * Forwards Apply button clicks to applyB_actionPerformed on the StatusBarOptionsFrame passed in at
 * construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusBarOptionsFrame_applyB_actionAdapter implements ActionListener {
  private StatusBarOptionsFrame adaptee;
  StatusBarOptionsFrame_applyB_actionAdapter(StatusBarOptionsFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyB_actionPerformed(e);
  }
}
