/*
 * Listener on the Apply button; each action event goes to
 * ProjectManagerFrame.applyB_actionPerformed, which writes the slider settings into the project.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_applyB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_applyB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.applyB_actionPerformed(e);
  }
}
