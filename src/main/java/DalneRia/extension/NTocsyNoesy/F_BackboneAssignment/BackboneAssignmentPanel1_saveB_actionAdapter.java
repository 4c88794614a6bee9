/*
 * Relays Save button clicks to BackboneAssignmentPanel1.saveB_actionPerformed, passing the
 * original event unchanged to the panel it was built with.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_saveB_actionAdapter
    implements java.awt.event.ActionListener {
  private BackboneAssignmentPanel1 adaptee;

  BackboneAssignmentPanel1_saveB_actionAdapter(BackboneAssignmentPanel1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.saveB_actionPerformed(e);
  }
}
