/*
 * Action listener that hands each action event from its registered component to
 * cancelB_actionPerformed on the ClusterIdentificationPanel1 passed to its constructor, keeping
 * the logic in the panel.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * <p>Title: ClusterIdentificationPanel1_cancelB_actionAdapter</p>
 *
 */

 class ClusterIdentificationPanel1_cancelB_actionAdapter implements ActionListener {
  private ClusterIdentificationPanel1 adaptee;
   ClusterIdentificationPanel1_cancelB_actionAdapter(ClusterIdentificationPanel1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
