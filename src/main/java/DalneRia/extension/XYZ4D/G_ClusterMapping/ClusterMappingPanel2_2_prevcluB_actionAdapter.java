/*
 * An ActionListener tied to one ClusterMappingPanel2_2; every event it receives is handed as is to
 * prevcluB_actionPerformed, where the actual handling happens.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards previous-cluster clicks to the panel's prevcluB handler.
 */
class ClusterMappingPanel2_2_prevcluB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_2 adaptee;
  ClusterMappingPanel2_2_prevcluB_actionAdapter(ClusterMappingPanel2_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.prevcluB_actionPerformed(e);
  }
}
