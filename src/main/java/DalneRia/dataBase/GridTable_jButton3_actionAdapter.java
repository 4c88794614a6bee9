/*
 * Forwards every action event it receives to GridTable.jButton3_actionPerformed, keeping only that
 * one target reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class GridTable_jButton3_actionAdapter implements java.awt.event.ActionListener{
  private GridTable adaptee;
  GridTable_jButton3_actionAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
