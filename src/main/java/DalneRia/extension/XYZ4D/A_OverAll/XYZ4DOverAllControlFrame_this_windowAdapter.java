/*
 * Calls the frame's this_windowClosing when the window is closing; every other window event falls
 * to WindowAdapter's empty methods and is ignored.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class XYZ4DOverAllControlFrame_this_windowAdapter extends WindowAdapter {
  private XYZ4DOverAllControlFrame adaptee;

  XYZ4DOverAllControlFrame_this_windowAdapter(XYZ4DOverAllControlFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
