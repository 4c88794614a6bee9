/*
 * Adapter that forwards each action event from the color button it is attached to onto
 * PeakSettingPanel.onColorButton_actionPerformed, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakSettingPanel_onColorButton_actionAdapter implements ActionListener {
    private PeakSettingPanel adaptee;
    PeakSettingPanel_onColorButton_actionAdapter(PeakSettingPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.onColorButton_actionPerformed(e);
    }
}
