/*
 * Forwards each ActionEvent it receives to offColorButton_actionPerformed on the PeakSettingPanel
 * given at construction, which does the actual handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakSettingPanel_offColorButton_actionAdapter implements ActionListener {
  private PeakSettingPanel adaptee;

  PeakSettingPanel_offColorButton_actionAdapter( PeakSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.offColorButton_actionPerformed( e );
  }
}
