package DalneRia.dataBase;

import java.awt.event.ItemEvent;

/**
 * Passes view combo box item changes on to the owning LabelEditor.
 */
class LabelEditor_viewCB_itemAdapter implements java.awt.event.ItemListener {
  private LabelEditor adaptee;

  LabelEditor_viewCB_itemAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.viewCB_itemStateChanged(e);
  }
}
