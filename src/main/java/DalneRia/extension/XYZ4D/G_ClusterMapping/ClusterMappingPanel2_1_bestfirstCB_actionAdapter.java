/*
 * Forwards action events from the best-first checkbox to
 * ClusterMappingPanel2_1.bestfirstCB_actionPerformed with the same event, holding only the panel
 * reference.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel2_1_bestfirstCB_actionAdapter implements ActionListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_bestfirstCB_actionAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bestfirstCB_actionPerformed(e);
  }
}
