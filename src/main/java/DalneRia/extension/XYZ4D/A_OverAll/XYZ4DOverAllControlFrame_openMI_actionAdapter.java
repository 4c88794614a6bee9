/*
 * Forwards clicks on the project Open menu item to openMI_actionPerformed of the frame it was
 * built with, which runs openProject.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XYZ4DOverAllControlFrame_openMI_actionAdapter implements ActionListener {
  private XYZ4DOverAllControlFrame adaptee;

  XYZ4DOverAllControlFrame_openMI_actionAdapter(XYZ4DOverAllControlFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.openMI_actionPerformed(e);
  }
}
