/*
 * Listener on the DataSet Add button; each action event goes unchanged to
 * ProjectManagerFrame.adddsB_actionPerformed, which opens a dataset.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_adddsB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_adddsB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.adddsB_actionPerformed(e);
  }
}
