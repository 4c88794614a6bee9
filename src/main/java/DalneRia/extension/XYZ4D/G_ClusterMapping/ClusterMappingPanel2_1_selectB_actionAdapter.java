/*
 * Keeps the ClusterMappingPanel2_1 given to its constructor and hands each received ActionEvent,
 * untouched, to that panel's selectB_actionPerformed; it has no other state or logic.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cooling-schedule select clicks to the panel's selectB handler.
 */
class ClusterMappingPanel2_1_selectB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_selectB_actionAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.selectB_actionPerformed(e);
  }
}
