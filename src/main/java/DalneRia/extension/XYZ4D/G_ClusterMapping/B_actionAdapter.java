/*
 * Listener that calls select on a CoolingSchedultsDialog with an index fixed at construction, so
 * one class serves many buttons.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class B_actionAdapter implements ActionListener{
  private CoolingSchedultsDialog adaptee;
  private int id;

  B_actionAdapter(CoolingSchedultsDialog adaptee, int index) {
    this.adaptee = adaptee;
    id=index;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.select(id);
  }
}
