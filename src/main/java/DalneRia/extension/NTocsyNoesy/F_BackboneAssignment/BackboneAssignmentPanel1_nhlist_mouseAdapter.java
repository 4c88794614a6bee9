/*
 * Forwards mouse-release events on the nhlist component to
 * BackboneAssignmentPanel1.nhlist_mouseReleased; the other MouseAdapter callbacks keep their
 * inherited empty behaviour.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.MouseEvent;

class BackboneAssignmentPanel1_nhlist_mouseAdapter extends
    java.awt.event.MouseAdapter {
  private BackboneAssignmentPanel1 adaptee;

  BackboneAssignmentPanel1_nhlist_mouseAdapter(BackboneAssignmentPanel1 adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.nhlist_mouseReleased(e);
  }
}
