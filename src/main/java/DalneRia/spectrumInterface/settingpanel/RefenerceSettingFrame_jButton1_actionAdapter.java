/*
 * Adapter that forwards each action event from the button it is attached to onto
 * RefenerceSettingFrame.jButton1_actionPerformed, passing the event unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefenerceSettingFrame_jButton1_actionAdapter implements ActionListener {
    private RefenerceSettingFrame adaptee;
    RefenerceSettingFrame_jButton1_actionAdapter(RefenerceSettingFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
