/*
 * Routes each action event to PeakEditor.closeB_actionPerformed on the editor passed to its
 * constructor.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_closeB_actionAdapter implements ActionListener {
  private PeakEditor adaptee;

  PeakEditor_closeB_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.closeB_actionPerformed(e);
  }
}
