/*
 * Listener on the View Clear button; each action event goes to
 * ProjectManagerFrame.clearviewB_actionPerformed, which closes every spectrum view in the project.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_clearviewB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_clearviewB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.clearviewB_actionPerformed(e);
  }
}
