/*
 * Adapter that forwards each action event from the peak-list button it is attached to onto
 * PeakSettingPanel.peaklistButton_actionPerformed, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakSettingPanel_peaklistButton_actionAdapter implements ActionListener {
    private PeakSettingPanel adaptee;
    PeakSettingPanel_peaklistButton_actionAdapter(PeakSettingPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.peaklistButton_actionPerformed(e);
    }
}
