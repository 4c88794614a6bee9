/*
 * Passes each item state change it receives to LabelEditor.datasetCB_itemStateChanged, keeping
 * only that one editor reference.
 */
package DalneRia.dataBase;

import java.awt.event.ItemEvent;

class LabelEditor_datasetCB_itemAdapter implements java.awt.event.ItemListener {
  private LabelEditor adaptee;

  LabelEditor_datasetCB_itemAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.datasetCB_itemStateChanged(e);
  }
}
