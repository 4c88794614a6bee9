/*
 * Relays every action event it receives to adownB_actionPerformed on the RightClickMenu given at
 * construction, acting as its ActionListener.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RightClickMenu_adownB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_adownB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.adownB_actionPerformed(e);
    }
}
