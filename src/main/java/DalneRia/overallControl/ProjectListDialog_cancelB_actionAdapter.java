/*
 * Forwards Cancel button clicks to ProjectListDialog.cancelB_actionPerformed, which writes -1 into
 * the results array and closes the dialog.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectListDialog_cancelB_actionAdapter implements ActionListener {
  private ProjectListDialog adaptee;
  ProjectListDialog_cancelB_actionAdapter(ProjectListDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
