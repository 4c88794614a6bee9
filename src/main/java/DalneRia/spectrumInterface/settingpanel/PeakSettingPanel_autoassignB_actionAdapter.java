/*
 * Forwards each ActionEvent it receives to autoassignB_actionPerformed on the PeakSettingPanel
 * given at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakSettingPanel_autoassignB_actionAdapter implements ActionListener {
  private PeakSettingPanel adaptee;

  PeakSettingPanel_autoassignB_actionAdapter( PeakSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.autoassignB_actionPerformed( e );
  }
}
