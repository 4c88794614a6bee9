/*
 * Routes each action event to PeakEditor.adjustB_actionPerformed on the editor passed to its
 * constructor.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_adjustB_actionAdapter implements ActionListener {
  private PeakEditor adaptee;

  PeakEditor_adjustB_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.adjustB_actionPerformed(e);
  }
}
