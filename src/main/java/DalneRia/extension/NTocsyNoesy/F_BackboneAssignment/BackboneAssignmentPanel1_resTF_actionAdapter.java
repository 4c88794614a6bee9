/*
 * Relays action events from the resTF text field, fired when Enter is pressed, to
 * BackboneAssignmentPanel1.resTF_actionPerformed.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_resTF_actionAdapter
    implements java.awt.event.ActionListener {
  private BackboneAssignmentPanel1 adaptee;

  BackboneAssignmentPanel1_resTF_actionAdapter(BackboneAssignmentPanel1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.resTF_actionPerformed(e);
  }
}
