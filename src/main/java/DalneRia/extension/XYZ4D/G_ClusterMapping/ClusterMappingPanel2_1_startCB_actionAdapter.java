/*
 * An ActionListener holding one ClusterMappingPanel2_1 reference; each event it gets goes straight
 * to startCB_actionPerformed on that panel, so all checkbox logic lives in the panel.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards starting-scheme checkbox clicks to the panel's startCB handler.
 */
class ClusterMappingPanel2_1_startCB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_startCB_actionAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.startCB_actionPerformed(e);
  }
}
