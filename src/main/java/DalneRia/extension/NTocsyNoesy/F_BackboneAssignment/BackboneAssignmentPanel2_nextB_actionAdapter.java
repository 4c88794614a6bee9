/*
 * Relays Finish button clicks to BackboneAssignmentPanel2.nextB_actionPerformed, which calls
 * core.finish(false) and then disposes the dialog.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel2_nextB_actionAdapter
    implements java.awt.event.ActionListener {
  private BackboneAssignmentPanel2 adaptee;

  BackboneAssignmentPanel2_nextB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
