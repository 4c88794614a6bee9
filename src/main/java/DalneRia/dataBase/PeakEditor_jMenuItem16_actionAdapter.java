/*
 * Forwards each action event to PeakEditor.jMenuItem16_actionPerformed on the editor given at
 * construction, keeping the handler in PeakEditor.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakEditor_jMenuItem16_actionAdapter implements ActionListener {
  private PeakEditor adaptee;

  PeakEditor_jMenuItem16_actionAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem16_actionPerformed(e);
  }
}
