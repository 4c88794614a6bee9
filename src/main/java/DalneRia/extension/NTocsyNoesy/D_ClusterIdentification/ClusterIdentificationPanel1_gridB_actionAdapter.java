/*
 * Action listener that hands each action event from its registered component to
 * gridB_actionPerformed on the ClusterIdentificationPanel1 supplied to its constructor, unchanged.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * <p>Title: ClusterIdentificationPanel1_gridB_actionAdapter</p>
 *
 */

class ClusterIdentificationPanel1_gridB_actionAdapter implements ActionListener {
  private ClusterIdentificationPanel1 adaptee;
  ClusterIdentificationPanel1_gridB_actionAdapter(ClusterIdentificationPanel1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.gridB_actionPerformed(e);
  }
}
