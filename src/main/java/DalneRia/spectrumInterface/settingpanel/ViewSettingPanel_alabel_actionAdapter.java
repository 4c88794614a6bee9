package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

/**
 * Forwards action events from its source to ViewSettingPanel.alabel_actionPerformed, passing the
 * event unchanged.
 */
class ViewSettingPanel_alabel_actionAdapter implements java.awt.event.ActionListener {
  private ViewSettingPanel adaptee;

  ViewSettingPanel_alabel_actionAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.alabel_actionPerformed(e);
  }
}
