/*
 * Forwards each ActionEvent it receives to lowcolor_pos_actionPerformed on the LevelSettingPanel
 * given at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelSettingPanel_lowcolor_pos_actionAdapter implements ActionListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_lowcolor_pos_actionAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.lowcolor_pos_actionPerformed(e);
  }
}
