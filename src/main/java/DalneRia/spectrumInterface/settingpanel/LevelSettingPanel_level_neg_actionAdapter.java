/*
 * Forwards each ActionEvent it receives to level_neg_actionPerformed on the LevelSettingPanel
 * given at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelSettingPanel_level_neg_actionAdapter
    implements ActionListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_level_neg_actionAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.level_neg_actionPerformed(e);
  }
}
