/*
 * Holds the ClusterMappingPanel2_2 passed at construction and relays each ActionEvent, as
 * received, to its backB_actionPerformed; the adapter itself decides nothing.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Back clicks to the panel's backB handler.
 */
class ClusterMappingPanel2_2_backB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_backB_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);
  }
}
