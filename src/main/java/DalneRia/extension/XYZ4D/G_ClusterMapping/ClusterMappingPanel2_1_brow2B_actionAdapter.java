/*
 * Forwards the second browse button's action events to
 * ClusterMappingPanel2_1.brow2B_actionPerformed, passing the same event; it holds only the panel
 * reference.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel2_1_brow2B_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_brow2B_actionAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.brow2B_actionPerformed(e);
  }
}
