/*
 * Mouse listener on the view list; only clicks go to ProjectManagerFrame.viewList_mouseClicked,
 * which enables or disables the View Delete button.
 */
package DalneRia.overallControl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProjectManagerFrame_viewList_mouseAdapter extends MouseAdapter
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_viewList_mouseAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.viewList_mouseClicked(e);
  }
}
