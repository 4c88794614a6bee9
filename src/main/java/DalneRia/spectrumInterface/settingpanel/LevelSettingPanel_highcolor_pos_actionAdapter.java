/*
 * Forwards each ActionEvent it receives to highcolor_pos_actionPerformed on the LevelSettingPanel
 * given at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelSettingPanel_highcolor_pos_actionAdapter implements ActionListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_highcolor_pos_actionAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.highcolor_pos_actionPerformed(e);
  }
}
