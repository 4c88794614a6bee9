/*
 * Forwards every action event it receives to LabelEditor.fontB_actionPerformed, keeping only that
 * one editor reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class LabelEditor_fontB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_fontB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.fontB_actionPerformed(e);
  }
}
