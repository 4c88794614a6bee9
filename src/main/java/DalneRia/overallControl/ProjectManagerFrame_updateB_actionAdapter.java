/*
 * Listener on the Update button; each action event goes to
 * ProjectManagerFrame.updateB_actionPerformed, which reloads both lists and sliders from the
 * project.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_updateB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_updateB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.updateB_actionPerformed(e);
  }
}
