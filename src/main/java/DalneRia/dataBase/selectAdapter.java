/*
 * Calls AssignmentTable.itemSelected with the index fixed at construction whenever a mouse button
 * is pressed, rather than clicked.
 */
package DalneRia.dataBase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class selectAdapter extends MouseAdapter {
  private AssignmentTable adaptee;
  private int index=0;

  selectAdapter(AssignmentTable adaptee,int index) {
    this.adaptee = adaptee;
    this.index=index;
  }

  public void mousePressed(MouseEvent e) {
    adaptee.itemSelected(index);
  }
}
