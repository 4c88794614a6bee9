/*
 * Mouse adapter that reacts only to clicks, forwarding each click event to
 * ViewSettingPanel.A_mouseClicked, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewSettingPanel_A_mouseAdapter extends MouseAdapter {
  private ViewSettingPanel adaptee;
  ViewSettingPanel_A_mouseAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.A_mouseClicked(e);
  }
}
