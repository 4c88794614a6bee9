/*
 * Forwards clicks on the mark-mode button to the frame's gridB_actionPerformed, which holds the
 * handling logic.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterNavigatorFrame_gridB_actionAdapter implements ActionListener {
  private ClusterNavigatorFrame adaptee;
  ClusterNavigatorFrame_gridB_actionAdapter(ClusterNavigatorFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.gridB_actionPerformed(e);
  }
}
