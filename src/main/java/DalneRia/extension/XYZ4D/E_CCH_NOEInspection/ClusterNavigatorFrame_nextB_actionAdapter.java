/*
 * Forwards clicks on the next button to the frame's nextB_actionPerformed, which holds the
 * handling logic.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterNavigatorFrame_nextB_actionAdapter implements ActionListener {
  private ClusterNavigatorFrame adaptee;
  ClusterNavigatorFrame_nextB_actionAdapter(ClusterNavigatorFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
