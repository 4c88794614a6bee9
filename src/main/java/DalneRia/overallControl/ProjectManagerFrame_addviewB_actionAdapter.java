/*
 * Listener on the View Add button; each action event goes unchanged to
 * ProjectManagerFrame.addviewB_actionPerformed, which opens a spectrum view.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_addviewB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_addviewB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.addviewB_actionPerformed(e);
  }
}
