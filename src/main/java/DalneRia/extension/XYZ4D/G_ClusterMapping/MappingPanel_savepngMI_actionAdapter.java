/*
 * Forwards every action event it receives to savepngMI_actionPerformed of the MappingPanel passed
 * to the constructor, which does the actual handling.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_savepngMI_actionAdapter implements ActionListener {
  private MappingPanel adaptee;

  MappingPanel_savepngMI_actionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.savepngMI_actionPerformed(e);
  }
}
