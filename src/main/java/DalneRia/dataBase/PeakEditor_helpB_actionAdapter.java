/*
 * Routes each action event to PeakEditor.helpB_actionPerformed on the editor passed to its
 * constructor.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_helpB_actionAdapter implements ActionListener {
  private PeakEditor adaptee;

  PeakEditor_helpB_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.helpB_actionPerformed(e);
  }
}
