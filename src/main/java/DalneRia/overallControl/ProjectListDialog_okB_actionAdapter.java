/*
 * Forwards OK button clicks to ProjectListDialog.okB_actionPerformed, which stores the selected
 * index and closes the dialog.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectListDialog_okB_actionAdapter implements ActionListener {
  private ProjectListDialog adaptee;
  ProjectListDialog_okB_actionAdapter(ProjectListDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okB_actionPerformed(e);
  }
}
