package DalneRia.dataBase;

import java.awt.event.ActionEvent;

/**
 * Passes okB button actions on to the owning LabelEditor.
 */
class LabelEditor_okB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_okB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okB_actionPerformed(e);
  }
}
