/*
 * Passes each action event from InfoSettingPanel's Edit button on to that panel's
 * editB_actionPerformed method.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InfoSettingPanel_editB_actionAdapter implements ActionListener {
  private InfoSettingPanel adaptee;
  InfoSettingPanel_editB_actionAdapter(InfoSettingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.editB_actionPerformed(e);
  }
}
