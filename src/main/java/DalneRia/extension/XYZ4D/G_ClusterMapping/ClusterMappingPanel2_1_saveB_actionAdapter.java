/*
 * Bridges Swing's ActionListener callback to one ClusterMappingPanel2_1 fixed at construction,
 * passing every ActionEvent unchanged to saveB_actionPerformed without inspecting it.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Save clicks to the panel's saveB handler.
 */
class ClusterMappingPanel2_1_saveB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_saveB_actionAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.saveB_actionPerformed(e);
  }
}
