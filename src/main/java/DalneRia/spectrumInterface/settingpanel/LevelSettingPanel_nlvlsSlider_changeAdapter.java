/*
 * Forwards each ChangeEvent it receives to nlvlsSlider_stateChanged on the LevelSettingPanel given
 * at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LevelSettingPanel_nlvlsSlider_changeAdapter implements ChangeListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_nlvlsSlider_changeAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.nlvlsSlider_stateChanged(e);
  }
}
