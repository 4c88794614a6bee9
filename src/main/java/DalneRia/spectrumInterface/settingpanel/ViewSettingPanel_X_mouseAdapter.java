/*
 * Mouse adapter that reacts only to clicks, forwarding each click event to
 * ViewSettingPanel.X_mouseClicked, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewSettingPanel_X_mouseAdapter extends MouseAdapter {
  private ViewSettingPanel adaptee;
  ViewSettingPanel_X_mouseAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.X_mouseClicked(e);
  }
}
