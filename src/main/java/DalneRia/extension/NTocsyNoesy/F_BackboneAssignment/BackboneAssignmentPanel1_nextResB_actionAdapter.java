/*
 * Relays clicks on the nextResB button to BackboneAssignmentPanel1.nextResB_actionPerformed,
 * passing the event unchanged to the panel it was built with.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_nextResB_actionAdapter
    implements java.awt.event.ActionListener {
  private BackboneAssignmentPanel1 adaptee;

  BackboneAssignmentPanel1_nextResB_actionAdapter(BackboneAssignmentPanel1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.nextResB_actionPerformed(e);
  }
}
