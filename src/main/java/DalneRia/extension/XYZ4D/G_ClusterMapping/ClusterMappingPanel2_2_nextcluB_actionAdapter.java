/*
 * Keeps a reference to the ClusterMappingPanel2_2 given at construction and calls its
 * nextcluB_actionPerformed with each ActionEvent, adding no filtering or state of its own.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards next-cluster clicks to the panel's nextcluB handler.
 */
class ClusterMappingPanel2_2_nextcluB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_nextcluB_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextcluB_actionPerformed(e);
  }
}
