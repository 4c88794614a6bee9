/*
 * Mouse listener on the dataset list; only clicks go to
 * ProjectManagerFrame.datasetList_mouseClicked, which enables or disables the DataSet Delete
 * button.
 */
package DalneRia.overallControl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProjectManagerFrame_datasetList_mouseAdapter extends MouseAdapter
{
  private ProjectManagerFrame adaptee;
  ProjectManagerFrame_datasetList_mouseAdapter(ProjectManagerFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.datasetList_mouseClicked(e);
  }
}
