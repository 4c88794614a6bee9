/*
 * Forwards action events from the second display menu item to MappingPanel, which shows the
 * clicked card in the candidate cluster frame.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_display2MI_actionAdapter implements ActionListener {
  private MappingPanel adaptee;
  MappingPanel_display2MI_actionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.display2MI_actionPerformed(e);
  }
}
