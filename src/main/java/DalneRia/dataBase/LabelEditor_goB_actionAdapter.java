/*
 * Forwards every action event it receives to LabelEditor.goB_actionPerformed, keeping only that
 * one editor reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class LabelEditor_goB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_goB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.goB_actionPerformed(e);
  }
}
