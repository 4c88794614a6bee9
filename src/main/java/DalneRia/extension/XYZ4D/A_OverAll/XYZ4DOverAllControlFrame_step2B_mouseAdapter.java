/*
 * Keeps a frame reference but overrides no MouseAdapter method, so every mouse event it receives
 * is ignored.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.MouseAdapter;

class XYZ4DOverAllControlFrame_step2B_mouseAdapter extends MouseAdapter {
  private XYZ4DOverAllControlFrame adaptee;

  XYZ4DOverAllControlFrame_step2B_mouseAdapter(XYZ4DOverAllControlFrame
                                                 adaptee) {
    this.adaptee = adaptee;
  }
}
