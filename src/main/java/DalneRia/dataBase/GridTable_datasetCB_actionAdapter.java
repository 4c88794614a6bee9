/*
 * Forwards every action event it receives to GridTable.datasetCB_actionPerformed, keeping only
 * that one target reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class GridTable_datasetCB_actionAdapter implements java.awt.event.ActionListener{
  private GridTable adaptee;
  GridTable_datasetCB_actionAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.datasetCB_actionPerformed(e);
  }
}
