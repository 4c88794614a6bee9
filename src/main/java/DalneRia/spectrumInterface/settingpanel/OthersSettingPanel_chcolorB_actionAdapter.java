package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent it receives to chcolorB_actionPerformed on the OthersSettingPanel
 * given at construction, which opens the crosshair-colour chooser.
 */
class OthersSettingPanel_chcolorB_actionAdapter implements ActionListener {
  private OthersSettingPanel adaptee;

  OthersSettingPanel_chcolorB_actionAdapter( OthersSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.chcolorB_actionPerformed( e );
  }
}
