/*
 * Mouse adapter that reacts only to mouse presses, forwarding each one to
 * ViewOverLayPanel.poscolP_mousePressed to pick a color.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewOverLayPanel_poscolP_mouseAdapter extends MouseAdapter {
  private ViewOverLayPanel adaptee;

  ViewOverLayPanel_poscolP_mouseAdapter(ViewOverLayPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.poscolP_mousePressed(e);
  }
}
