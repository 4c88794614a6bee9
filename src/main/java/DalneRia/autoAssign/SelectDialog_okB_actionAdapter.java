/*
 * Forwards each action event from the OK button to the dialog's okB_actionPerformed, so the dialog
 * handles the click itself.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectDialog_okB_actionAdapter implements ActionListener {
  private SelectDialog adaptee;

  SelectDialog_okB_actionAdapter(SelectDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okB_actionPerformed(e);
  }
}
