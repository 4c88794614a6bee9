/*
 * Forwards each ActionEvent it receives to nlvls_actionPerformed on the LevelSettingPanel given at
 * construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelSettingPanel_nlvls_actionAdapter implements ActionListener {
  private LevelSettingPanel adaptee;

  LevelSettingPanel_nlvls_actionAdapter(LevelSettingPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.nlvls_actionPerformed(e);
  }
}
