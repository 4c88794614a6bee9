/*
 * Passes every action event it receives straight to the frame's saveasMI_actionPerformed, so the
 * frame alone decides what saving does; the frame is fixed at construction.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XYZ4DOverAllControlFrame_saveasMI_actionAdapter
    implements ActionListener {
  private XYZ4DOverAllControlFrame adaptee;

  XYZ4DOverAllControlFrame_saveasMI_actionAdapter(XYZ4DOverAllControlFrame
                                                 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.saveasMI_actionPerformed(e);
  }
}
