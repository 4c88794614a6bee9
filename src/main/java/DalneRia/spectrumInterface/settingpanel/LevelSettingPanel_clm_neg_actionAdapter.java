/*
 * Forwards each ActionEvent it receives to clm_neg_actionPerformed on the LevelSettingPanel given
 * at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelSettingPanel_clm_neg_actionAdapter implements ActionListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_clm_neg_actionAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.clm_neg_actionPerformed(e);
  }
}
