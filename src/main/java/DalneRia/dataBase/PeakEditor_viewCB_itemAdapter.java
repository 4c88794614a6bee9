/*
 * Passes every item state change, selection or deselection alike, to the PeakEditor's
 * viewCB_itemStateChanged with the same event.
 */
package DalneRia.dataBase;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PeakEditor_viewCB_itemAdapter implements ItemListener {
  private PeakEditor adaptee;
  PeakEditor_viewCB_itemAdapter(PeakEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.viewCB_itemStateChanged(e);
  }
}
