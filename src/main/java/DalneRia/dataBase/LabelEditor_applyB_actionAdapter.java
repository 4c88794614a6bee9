/*
 * Forwards every action event it receives to LabelEditor.applyB_actionPerformed, keeping only that
 * one editor reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class LabelEditor_applyB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_applyB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyB_actionPerformed(e);
  }
}
