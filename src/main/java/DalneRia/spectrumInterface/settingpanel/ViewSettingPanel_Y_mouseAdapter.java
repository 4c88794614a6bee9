/*
 * Mouse adapter that reacts only to clicks, forwarding each click event to
 * ViewSettingPanel.Y_mouseClicked, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewSettingPanel_Y_mouseAdapter extends MouseAdapter {
  private ViewSettingPanel adaptee;
  ViewSettingPanel_Y_mouseAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.Y_mouseClicked(e);
  }
}
