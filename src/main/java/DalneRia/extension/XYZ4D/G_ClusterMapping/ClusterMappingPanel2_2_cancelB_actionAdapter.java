/*
 * Relays each ActionEvent it receives, unchanged, to cancelB_actionPerformed on the
 * ClusterMappingPanel2_2 it was built with; that reference is its only state.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel clicks to the panel's cancelB handler.
 */
class ClusterMappingPanel2_2_cancelB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_cancelB_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
