/*
 * Forwards every action event it receives to LabelEditor.displayB_actionPerformed, keeping only
 * that one editor reference as state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class LabelEditor_displayB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_displayB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.displayB_actionPerformed(e);
  }
}
