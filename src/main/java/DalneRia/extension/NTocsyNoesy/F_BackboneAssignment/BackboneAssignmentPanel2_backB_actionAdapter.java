/*
 * Relays Back button clicks to BackboneAssignmentPanel2.backB_actionPerformed, which returns the
 * dialog to panel 1.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel2_backB_actionAdapter
    implements java.awt.event.ActionListener {
  private BackboneAssignmentPanel2 adaptee;

  BackboneAssignmentPanel2_backB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.backB_actionPerformed(e);
  }
}
