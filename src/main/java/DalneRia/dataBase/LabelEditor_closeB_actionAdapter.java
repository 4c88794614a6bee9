/*
 * Forwards every action event it receives to LabelEditor.closeB_actionPerformed, keeping only that
 * one editor reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class LabelEditor_closeB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_closeB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.closeB_actionPerformed(e);
  }
}
