/*
 * Adapter that forwards each action event from its source onto
 * ViewSettingPanel.aend_actionPerformed, passing the event unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewSettingPanel_aend_actionAdapter implements java.awt.event.ActionListener {
  private ViewSettingPanel adaptee;

  ViewSettingPanel_aend_actionAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.aend_actionPerformed(e);
  }
}
