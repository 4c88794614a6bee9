package DalneRia.dataBase;

import java.awt.event.ActionEvent;

/**
 * Passes lockB button actions on to the owning LabelEditor.
 */
class LabelEditor_lockB_actionAdapter implements java.awt.event.ActionListener {
  private LabelEditor adaptee;

  LabelEditor_lockB_actionAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.lockB_actionPerformed(e);
  }
}
