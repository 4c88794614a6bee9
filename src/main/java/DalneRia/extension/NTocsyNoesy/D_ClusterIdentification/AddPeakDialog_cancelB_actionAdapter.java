/*
 * Forwards each action event it receives to cancelB_actionPerformed on the AddPeakDialog passed
 * in, so the dialog records "Cancel" and closes.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPeakDialog_cancelB_actionAdapter implements ActionListener{
  private AddPeakDialog adaptee;
  AddPeakDialog_cancelB_actionAdapter(AddPeakDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
