/*
 * Forwards action events from the goto text field to the frame's gotoTF_actionPerformed, which
 * holds the handling logic.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterNavigatorFrame_gotoTF_actionAdapter implements ActionListener {
  private ClusterNavigatorFrame adaptee;
  ClusterNavigatorFrame_gotoTF_actionAdapter(ClusterNavigatorFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.gotoTF_actionPerformed(e);
  }
}
