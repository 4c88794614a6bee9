package DalneRia.dataBase;

import java.awt.event.ActionEvent;

/**
 * Passes nextB button actions on to the owning LabelEditor.
 */
class LabelEditor_nextB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_nextB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
