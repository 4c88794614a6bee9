package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

/**
 * Forwards action events from its source to ViewSettingPanel.astart_actionPerformed, passing the
 * event unchanged.
 */
class ViewSettingPanel_astart_actionAdapter implements java.awt.event.ActionListener {
  private ViewSettingPanel adaptee;

  ViewSettingPanel_astart_actionAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.astart_actionPerformed(e);
  }
}
