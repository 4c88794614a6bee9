package DalneRia.dataBase;

import java.awt.event.ActionEvent;

/**
 * Passes previousB button actions on to the owning LabelEditor.
 */
class LabelEditor_previousB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_previousB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.previousB_actionPerformed(e);
  }
}
