/*
 * An ActionListener bound at construction to one ClusterMappingPanel2_2, calling that panel's
 * gridB_actionPerformed with each event exactly as delivered.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards grid button clicks to the panel's gridB handler.
 */
class ClusterMappingPanel2_2_gridB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_gridB_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.gridB_actionPerformed(e);
  }
}
