/*
 * Forwards clicks on the previous button to the frame's prevB_actionPerformed, which holds the
 * handling logic.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterNavigatorFrame_prevB_actionAdapter implements ActionListener {
  private ClusterNavigatorFrame adaptee;
  ClusterNavigatorFrame_prevB_actionAdapter(ClusterNavigatorFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.prevB_actionPerformed(e);
  }
}
