/*
 * Forwards action events from the first display menu item to MappingPanel, which opens the clicked
 * card's cluster in the main panel.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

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
