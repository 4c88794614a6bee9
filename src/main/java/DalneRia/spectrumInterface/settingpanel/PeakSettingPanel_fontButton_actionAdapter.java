/*
 * Forwards each ActionEvent it receives to fontButton_actionPerformed on the PeakSettingPanel
 * given at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakSettingPanel_fontButton_actionAdapter implements ActionListener {
  private PeakSettingPanel adaptee;

  PeakSettingPanel_fontButton_actionAdapter( PeakSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.fontButton_actionPerformed( e );
  }
}
