/*
 * Listener on the View Delete button; each action event goes to
 * ProjectManagerFrame.delviewB_actionPerformed, which closes the selected spectrum views.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_delviewB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_delviewB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.delviewB_actionPerformed(e);
  }
}
