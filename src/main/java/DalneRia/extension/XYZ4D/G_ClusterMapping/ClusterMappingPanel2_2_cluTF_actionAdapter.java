package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Enter in the cluster ID field to the panel's cluTF handler.
 */
class ClusterMappingPanel2_2_cluTF_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_cluTF_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cluTF_actionPerformed(e);
  }
}
