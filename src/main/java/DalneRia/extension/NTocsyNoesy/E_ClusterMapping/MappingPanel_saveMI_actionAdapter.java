/*
 * Forwards action events from the save menu item to MappingPanel, which hands the saving to the
 * owning cluster-mapping panel.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_saveMI_actionAdapter implements ActionListener {
  private MappingPanel adaptee;
  MappingPanel_saveMI_actionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.saveMI_actionPerformed(e);
  }
}
