/*
 * Relays Cancel button clicks to BackboneAssignmentPanel2.cancelB_actionPerformed, which disposes
 * the dialog without finishing.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel2_cancelB_actionAdapter
    implements java.awt.event.ActionListener {
  private BackboneAssignmentPanel2 adaptee;

  BackboneAssignmentPanel2_cancelB_actionAdapter(BackboneAssignmentPanel2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
