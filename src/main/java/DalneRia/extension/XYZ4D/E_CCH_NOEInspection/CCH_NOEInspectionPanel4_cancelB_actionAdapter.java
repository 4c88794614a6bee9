/*
 * Forwards each action event to cancelB_actionPerformed on the CCH_NOEInspectionPanel4 given at
 * construction; jbInit registers one on the Cancel button.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel4_cancelB_actionAdapter implements ActionListener {
  private CCH_NOEInspectionPanel4 adaptee;
  CCH_NOEInspectionPanel4_cancelB_actionAdapter(CCH_NOEInspectionPanel4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
