/*
 * Action listener that forwards each event from the component it is attached to into
 * addInterB_actionPerformed of the ClusterIdentificationPanel1 it was built with, so the handler
 * lives in the panel.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * <p>Title: ClusterIdentificationPanel1_addInterB_actionAdapter</p>
 *
 */

class ClusterIdentificationPanel1_addInterB_actionAdapter implements ActionListener {
  private ClusterIdentificationPanel1 adaptee;
  ClusterIdentificationPanel1_addInterB_actionAdapter(ClusterIdentificationPanel1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent actionEvent) {
    adaptee.addInterB_actionPerformed(actionEvent);
  }
}
