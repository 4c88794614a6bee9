/*
 * Mouse adapter that reacts only to mouse releases, forwarding each one to
 * ViewOverLayPanel.negCB_mouseReleased.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewOverLayPanel_negCB_mouseAdapter extends MouseAdapter {
  private ViewOverLayPanel adaptee;

  ViewOverLayPanel_negCB_mouseAdapter(ViewOverLayPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.negCB_mouseReleased(e);
  }
}
