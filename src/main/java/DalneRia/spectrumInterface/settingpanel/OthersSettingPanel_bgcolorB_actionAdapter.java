package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent it receives to bgcolorB_actionPerformed on the OthersSettingPanel
 * given at construction, which opens the background-colour chooser.
 */
class OthersSettingPanel_bgcolorB_actionAdapter implements ActionListener {
  private OthersSettingPanel adaptee;

  OthersSettingPanel_bgcolorB_actionAdapter( OthersSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.bgcolorB_actionPerformed( e );
  }
}
