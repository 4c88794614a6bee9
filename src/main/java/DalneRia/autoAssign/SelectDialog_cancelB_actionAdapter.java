/*
 * Forwards the Cancel button's action to SelectDialog.cancelB_actionPerformed, which closes the
 * dialog without writing anything back.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectDialog_cancelB_actionAdapter implements ActionListener {
  private SelectDialog adaptee;
  SelectDialog_cancelB_actionAdapter(SelectDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
