/*
 * Listener on the OK button; each action event goes to ProjectManagerFrame.okB_actionPerformed,
 * which applies the slider settings, then disposes the frame.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectManagerFrame_okB_actionAdapter implements ActionListener
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_okB_actionAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.okB_actionPerformed(e);
  }
}
