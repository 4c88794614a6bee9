/*
 * Forwards every action event it receives to GridTable.jCheckBoxMenuItem1_actionPerformed, keeping
 * only that one target reference as state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class GridTable_jCheckBoxMenuItem1_actionAdapter implements java.awt.event.ActionListener{
  private GridTable adaptee;
  GridTable_jCheckBoxMenuItem1_actionAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxMenuItem1_actionPerformed(e);
  }
}
