/*
 * Listener on the DataSet Clear button; each action event goes to
 * ProjectManagerFrame.cleardsB_actionPerformed, which empties the dataset list and detaches views.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_cleardsB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_cleardsB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cleardsB_actionPerformed(e);
  }
}
