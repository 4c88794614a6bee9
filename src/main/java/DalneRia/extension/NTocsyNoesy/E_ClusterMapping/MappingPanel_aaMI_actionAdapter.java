/*
 * Forwards action events from a menu item to MappingPanel's aaMI_actionPerformed, which shows the
 * amino-acid popup for the clicked card.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_aaMI_actionAdapter implements ActionListener {
  private MappingPanel adaptee;
  MappingPanel_aaMI_actionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.aaMI_actionPerformed(e);
  }
}
