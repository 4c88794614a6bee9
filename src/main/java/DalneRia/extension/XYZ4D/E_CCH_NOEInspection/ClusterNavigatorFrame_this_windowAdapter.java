/*
 * Passes the window-closing event to the frame's this_windowClosing, so marks are cleared and
 * cleanup runs.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClusterNavigatorFrame_this_windowAdapter extends WindowAdapter {
  private ClusterNavigatorFrame adaptee;
  ClusterNavigatorFrame_this_windowAdapter(ClusterNavigatorFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
