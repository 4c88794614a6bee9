/*
 * Listener on the Cancel button; each action event goes to
 * ProjectManagerFrame.cancelB_actionPerformed, which disposes the frame without applying the
 * sliders.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_cancelB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_cancelB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cancelB_actionPerformed(e);
  }
}
