/*
 * Forwards each action event to PeakEditor.jMenuItem15_actionPerformed on the editor given at
 * construction, keeping the handler in PeakEditor.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_jMenuItem15_actionAdapter implements ActionListener {
  private PeakEditor adaptee;

  PeakEditor_jMenuItem15_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem15_actionPerformed(e);
  }
}
