/*
 * Adapter that forwards each action event from the button it is attached to onto
 * RefenerceSettingFrame.jButton2_actionPerformed, passing the event unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefenerceSettingFrame_jButton2_actionAdapter implements ActionListener {
    private RefenerceSettingFrame adaptee;
    RefenerceSettingFrame_jButton2_actionAdapter(RefenerceSettingFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
