/*
 * ActionListener for ClusterMappingPanel3's next button that passes each action event unchanged to
 * the panel's nextB_actionPerformed.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel3_nextB_actionAdapter implements ActionListener
{
  private ClusterMappingPanel3 adaptee;

  ClusterMappingPanel3_nextB_actionAdapter(ClusterMappingPanel3 adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.nextB_actionPerformed(e);
  }
}
