package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

/**
 * Forwards action events from its source to ViewSettingPanel.alastplane_actionPerformed, passing the
 * event unchanged.
 */
class ViewSettingPanel_alastplane_actionAdapter implements java.awt.event.ActionListener {
  private ViewSettingPanel adaptee;

  ViewSettingPanel_alastplane_actionAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.alastplane_actionPerformed(e);
  }
}
