/*
 * Relays every action event it receives to attributesB_actionPerformed on the RightClickMenu given
 * at construction, acting as its ActionListener.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RightClickMenu_attributesB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_attributesB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.attributesB_actionPerformed(e);
    }
}
