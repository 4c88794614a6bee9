/*
 * Forwards each ActionEvent it receives to gridlistButton_actionPerformed on the PeakSettingPanel
 * given at construction, which does the actual handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakSettingPanel_gridlistButton_actionAdapter implements ActionListener {
  private PeakSettingPanel adaptee;

  PeakSettingPanel_gridlistButton_actionAdapter( PeakSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.gridlistButton_actionPerformed( e );
  }
}
