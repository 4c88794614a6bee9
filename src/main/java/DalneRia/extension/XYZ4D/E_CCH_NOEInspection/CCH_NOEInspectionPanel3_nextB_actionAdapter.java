/*
 * Forwards every action event it receives to nextB_actionPerformed on the CCH_NOEInspectionPanel3
 * given at construction, so a button can be wired to that method.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel3_nextB_actionAdapter implements ActionListener {
  private CCH_NOEInspectionPanel3 adaptee;
  CCH_NOEInspectionPanel3_nextB_actionAdapter(CCH_NOEInspectionPanel3 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nextB_actionPerformed(e);
  }
}
