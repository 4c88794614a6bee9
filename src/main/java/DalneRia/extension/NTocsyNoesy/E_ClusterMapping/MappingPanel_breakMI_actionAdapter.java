/*
 * Forwards action events from the break menu item to MappingPanel's breakMI_actionPerformed, which
 * removes the link chosen at click time.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_breakMI_actionAdapter implements ActionListener {
  private MappingPanel adaptee;
  MappingPanel_breakMI_actionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.breakMI_actionPerformed(e);
  }
}
