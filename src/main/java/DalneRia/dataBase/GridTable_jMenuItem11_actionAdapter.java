/*
 * Forwards every action event it receives to GridTable.jMenuItem11_actionPerformed, keeping only
 * that one target reference.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class GridTable_jMenuItem11_actionAdapter implements java.awt.event.ActionListener{
  private GridTable adaptee;
  GridTable_jMenuItem11_actionAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem11_actionPerformed(e);
  }
}
