package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

/**
 * Forwards action events from its source to ViewSettingPanel.afirstplane_actionPerformed, passing the
 * event unchanged.
 */
class ViewSettingPanel_afirstplane_actionAdapter implements java.awt.event.ActionListener {
  private ViewSettingPanel adaptee;

  ViewSettingPanel_afirstplane_actionAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.afirstplane_actionPerformed(e);
  }
}
