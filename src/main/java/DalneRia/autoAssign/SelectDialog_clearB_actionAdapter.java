/*
 * Forwards the Deselect All button's action to SelectDialog.clearB_actionPerformed, which unchecks
 * every box until OK is pressed.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectDialog_clearB_actionAdapter implements ActionListener {
  private SelectDialog adaptee;
  SelectDialog_clearB_actionAdapter(SelectDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.clearB_actionPerformed(e);
  }
}
