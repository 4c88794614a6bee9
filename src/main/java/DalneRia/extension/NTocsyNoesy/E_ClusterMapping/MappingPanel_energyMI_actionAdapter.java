/*
 * Forwards action events from the scores menu item to MappingPanel's aaMI_actionPerformed, the
 * handler that shows the amino-acid popup.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_energyMI_actionAdapter implements ActionListener {
  private MappingPanel adaptee;
  MappingPanel_energyMI_actionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.aaMI_actionPerformed(e);
  }
}
