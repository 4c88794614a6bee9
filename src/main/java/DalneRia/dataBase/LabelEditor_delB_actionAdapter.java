/*
 * Forwards every action event it receives to LabelEditor.delB_actionPerformed, keeping only that
 * one editor reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class LabelEditor_delB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_delB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.delB_actionPerformed(e);
  }
}
