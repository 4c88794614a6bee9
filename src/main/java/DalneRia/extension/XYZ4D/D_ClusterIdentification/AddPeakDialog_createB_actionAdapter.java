/*
 * Passes each action event from the dialog's Create button on to createB_actionPerformed of the
 * dialog given to its constructor.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPeakDialog_createB_actionAdapter implements ActionListener
{
  private AddPeakDialog adaptee;
  AddPeakDialog_createB_actionAdapter(AddPeakDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.createB_actionPerformed(e);
  }
}
