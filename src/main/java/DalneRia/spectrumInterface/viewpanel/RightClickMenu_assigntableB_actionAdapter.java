/*
 * Relays every action event it receives to assigntableB_actionPerformed on the RightClickMenu
 * given at construction, acting as its ActionListener.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RightClickMenu_assigntableB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_assigntableB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.assigntableB_actionPerformed(e);
    }
}
