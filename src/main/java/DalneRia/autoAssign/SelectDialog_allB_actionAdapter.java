/*
 * Forwards the Select All button's action to SelectDialog.allB_actionPerformed, which checks every
 * box.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectDialog_allB_actionAdapter implements ActionListener {
  private SelectDialog adaptee;
  SelectDialog_allB_actionAdapter(SelectDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.allB_actionPerformed(e);
  }
}
