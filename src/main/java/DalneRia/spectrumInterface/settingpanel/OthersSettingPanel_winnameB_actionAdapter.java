package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent it receives to winnameB_actionPerformed on the OthersSettingPanel
 * given at construction, which asks for a new window name.
 */
class OthersSettingPanel_winnameB_actionAdapter implements ActionListener {
  private OthersSettingPanel adaptee;

  OthersSettingPanel_winnameB_actionAdapter( OthersSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.winnameB_actionPerformed( e );
  }
}
