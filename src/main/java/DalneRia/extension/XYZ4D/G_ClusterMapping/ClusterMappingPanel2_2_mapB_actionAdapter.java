/*
 * Connects an ActionListener slot to the mapB_actionPerformed handler of the
 * ClusterMappingPanel2_2 it was constructed with, passing the event through unchanged.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Map clicks to the panel's mapB handler.
 */
class ClusterMappingPanel2_2_mapB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_mapB_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mapB_actionPerformed(e);
  }
}
