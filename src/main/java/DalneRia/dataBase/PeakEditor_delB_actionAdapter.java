/*
 * Routes each action event to PeakEditor.delB_actionPerformed on the editor passed to its
 * constructor.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_delB_actionAdapter implements ActionListener {
  private PeakEditor adaptee;

  PeakEditor_delB_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.delB_actionPerformed(e);
  }
}
