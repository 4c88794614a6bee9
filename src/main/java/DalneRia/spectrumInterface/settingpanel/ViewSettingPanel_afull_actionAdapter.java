package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

/**
 * Forwards action events from its source to ViewSettingPanel.afull_actionPerformed, passing the
 * event unchanged.
 */
class ViewSettingPanel_afull_actionAdapter implements java.awt.event.ActionListener {
  private ViewSettingPanel adaptee;

  ViewSettingPanel_afull_actionAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.afull_actionPerformed(e);
  }
}
