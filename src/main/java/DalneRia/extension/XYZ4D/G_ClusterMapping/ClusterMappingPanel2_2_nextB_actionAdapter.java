/*
 * Stores one ClusterMappingPanel2_2 and forwards every ActionEvent it is given straight to that
 * panel's nextB_actionPerformed, keeping the handling in the panel.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Next clicks to the panel's nextB handler.
 */
class ClusterMappingPanel2_2_nextB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_nextB_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
