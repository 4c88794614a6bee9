/*
 * Forwards each ActionEvent it receives to negative_display_actionPerformed on the
 * LevelSettingPanel given at construction, which does the actual handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelSettingPanel_negative_display_actionAdapter implements ActionListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_negative_display_actionAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.negative_display_actionPerformed(e);
  }
}
