/*
 * Forwards clicks on the CCH entry of the Open Spectrum menu to opencchMI_actionPerformed on the
 * frame it holds.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XYZ4DOverAllControlFrame_opencchMI_actionAdapter implements ActionListener {
  private XYZ4DOverAllControlFrame adaptee;

  XYZ4DOverAllControlFrame_opencchMI_actionAdapter(XYZ4DOverAllControlFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.opencchMI_actionPerformed(e);
  }
}
