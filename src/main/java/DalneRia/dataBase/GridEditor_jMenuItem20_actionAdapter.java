/*
 * Relays every action event it receives, unchanged, to jMenuItem20_actionPerformed on the
 * GridEditor given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_jMenuItem20_actionAdapter implements ActionListener {
  private GridEditor adaptee;
  GridEditor_jMenuItem20_actionAdapter(GridEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem20_actionPerformed(e);
  }
}
