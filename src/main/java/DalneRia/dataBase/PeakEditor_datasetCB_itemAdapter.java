/*
 * Routes each item state change to PeakEditor.datasetCB_itemStateChanged on the editor passed to
 * its constructor.
 */
package DalneRia.dataBase;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PeakEditor_datasetCB_itemAdapter implements ItemListener {
  private PeakEditor adaptee;

  PeakEditor_datasetCB_itemAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.datasetCB_itemStateChanged(e);
  }
}
