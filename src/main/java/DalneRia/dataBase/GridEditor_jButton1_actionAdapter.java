/*
 * Relays every action event it receives, unchanged, to jButton1_actionPerformed on the GridEditor
 * given to the constructor, keeping no state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_jButton1_actionAdapter implements ActionListener {
  private GridEditor adaptee;
  GridEditor_jButton1_actionAdapter(GridEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
