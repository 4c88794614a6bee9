/*
 * Routes each action event to PeakEditor.goTF_actionPerformed on the editor passed to its
 * constructor.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_goTF_actionAdapter implements ActionListener {
  private PeakEditor adaptee;

  PeakEditor_goTF_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.goTF_actionPerformed(e);
  }
}
