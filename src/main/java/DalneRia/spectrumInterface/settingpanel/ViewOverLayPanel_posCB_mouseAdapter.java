/*
 * Mouse adapter that reacts only to mouse releases, forwarding each one to
 * ViewOverLayPanel.posCB_mouseReleased.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewOverLayPanel_posCB_mouseAdapter extends MouseAdapter {
  private ViewOverLayPanel adaptee;

  ViewOverLayPanel_posCB_mouseAdapter(ViewOverLayPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.posCB_mouseReleased(e);
  }
}
