/*
 * Forwards each ActionEvent it receives to jButton1_actionPerformed on the PeakSettingPanel given
 * at construction, which does the handling.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakSettingPanel_jButton1_actionAdapter implements ActionListener {
  private PeakSettingPanel adaptee;

  PeakSettingPanel_jButton1_actionAdapter( PeakSettingPanel adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jButton1_actionPerformed( e );
  }
}
