/*
 * Forwards each ChangeEvent it receives to levelSlider_neg_stateChanged on the LevelSettingPanel
 * given at construction, which does the actual handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LevelSettingPanel_levelSlider_neg_changeAdapter implements ChangeListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_levelSlider_neg_changeAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.levelSlider_neg_stateChanged(e);
  }
}
