/*
 * Mouse listener that sends every click on the component it is registered with to aaB_mouseClicked
 * of the ClusterIdentificationPanel1 given at construction, passing the event unchanged.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * <p>Title: ClusterIdentificationPanel1_aaB_mouseAdapter</p>
 *
 */

class ClusterIdentificationPanel1_aaB_mouseAdapter extends MouseAdapter {
  private ClusterIdentificationPanel1 adaptee;
  ClusterIdentificationPanel1_aaB_mouseAdapter(ClusterIdentificationPanel1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent mouseEvent) {
    adaptee.aaB_mouseClicked(mouseEvent);
  }
}
