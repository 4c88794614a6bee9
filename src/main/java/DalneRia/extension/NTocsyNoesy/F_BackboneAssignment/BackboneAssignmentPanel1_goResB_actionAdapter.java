/*
 * Relays clicks on the goResB button to BackboneAssignmentPanel1.goResB_actionPerformed, handing
 * the same ActionEvent to the panel instance supplied at construction time.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.event.ActionEvent;

class BackboneAssignmentPanel1_goResB_actionAdapter implements java.awt.event.ActionListener {
      private BackboneAssignmentPanel1 adaptee;

      BackboneAssignmentPanel1_goResB_actionAdapter(BackboneAssignmentPanel1 adaptee) {
          this.adaptee = adaptee;
      }

      public void actionPerformed(ActionEvent e) {
          adaptee.goResB_actionPerformed(e);
      }
  }
