/*
 * Listener on the DataSet Delete button; each action event goes to
 * ProjectManagerFrame.deldsB_actionPerformed, which removes the selected datasets.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_deldsB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_deldsB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.deldsB_actionPerformed(e);
  }
}
