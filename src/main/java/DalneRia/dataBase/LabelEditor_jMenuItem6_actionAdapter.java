/*
 * Relays every action event it receives to LabelEditor.jMenuItem6_actionPerformed on the editor
 * given at construction, passing the same event object.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class LabelEditor_jMenuItem6_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_jMenuItem6_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem6_actionPerformed(e);
  }
}
