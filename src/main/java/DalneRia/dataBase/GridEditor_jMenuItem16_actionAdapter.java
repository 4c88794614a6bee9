/*
 * Relays every action event it receives, unchanged, to jMenuItem16_actionPerformed on the
 * GridEditor given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_jMenuItem16_actionAdapter implements ActionListener {
  private GridEditor adaptee;
  GridEditor_jMenuItem16_actionAdapter(GridEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem16_actionPerformed(e);
  }
}
