/*
 * Forwards every action event it receives to GridTable.jCheckBoxMenuItem5_actionPerformed, keeping
 * only that one target reference as state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class GridTable_jCheckBoxMenuItem5_actionAdapter implements java.awt.event.ActionListener{
  private GridTable adaptee;
  GridTable_jCheckBoxMenuItem5_actionAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxMenuItem5_actionPerformed(e);
  }
}
