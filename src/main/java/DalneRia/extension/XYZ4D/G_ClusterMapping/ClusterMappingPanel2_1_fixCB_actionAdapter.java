/*
 * Forwards the fixed-mapping checkbox's action events to
 * ClusterMappingPanel2_1.fixCB_actionPerformed, passing the same event; it holds only the panel
 * reference.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel2_1_fixCB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_fixCB_actionAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.fixCB_actionPerformed(e);
  }
}
