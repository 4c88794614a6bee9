/*
 * Forwards every action event it receives to GridTable.jCheckBoxMenuItem7_actionPerformed, keeping
 * only that one target reference as state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;

class GridTable_jCheckBoxMenuItem7_actionAdapter implements java.awt.event.ActionListener{
  private GridTable adaptee;
  GridTable_jCheckBoxMenuItem7_actionAdapter(GridTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxMenuItem7_actionPerformed(e);
  }
}
