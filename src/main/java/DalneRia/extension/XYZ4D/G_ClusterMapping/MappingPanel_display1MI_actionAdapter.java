/*
 * Forwards every action event it receives to display1MI_actionPerformed of the MappingPanel passed
 * to the constructor, which does the actual handling.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_display1MI_actionAdapter implements ActionListener {
  private MappingPanel adaptee;

  MappingPanel_display1MI_actionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.display1MI_actionPerformed(e);
  }
}
