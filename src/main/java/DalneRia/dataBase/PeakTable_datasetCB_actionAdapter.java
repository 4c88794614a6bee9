/*
 * Hands each action event to the PeakTable supplied at construction by calling its
 * datasetCB_actionPerformed with that event.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakTable_datasetCB_actionAdapter implements ActionListener {
  private PeakTable adaptee;
  PeakTable_datasetCB_actionAdapter(PeakTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.datasetCB_actionPerformed(e);
  }
}
