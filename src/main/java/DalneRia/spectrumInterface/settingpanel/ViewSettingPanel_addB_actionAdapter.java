/*
 * Adapter that forwards each action event from the add button onto
 * ViewSettingPanel.addB_actionPerformed, passing it unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewSettingPanel_addB_actionAdapter implements java.awt.event.ActionListener {
  private ViewSettingPanel adaptee;

  ViewSettingPanel_addB_actionAdapter(ViewSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addB_actionPerformed(e);
  }
}
