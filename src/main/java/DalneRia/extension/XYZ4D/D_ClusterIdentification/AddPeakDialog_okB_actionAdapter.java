/*
 * Passes each action event from the dialog's OK button on to okB_actionPerformed of the dialog
 * given to its constructor.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPeakDialog_okB_actionAdapter implements ActionListener
{
  private AddPeakDialog adaptee;
  AddPeakDialog_okB_actionAdapter(AddPeakDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.okB_actionPerformed(e);
  }
}
