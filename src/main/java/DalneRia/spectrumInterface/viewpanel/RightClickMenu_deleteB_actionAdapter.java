/*
 * Package-private listener that binds to one RightClickMenu, turning each event into exactly one
 * deleteB_actionPerformed call.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's deleteB_actionPerformed handler, unchanged.
 */
class RightClickMenu_deleteB_actionAdapter implements ActionListener {
    /**
     * Set once by the constructor and never reassigned.
     */
    private RightClickMenu adaptee;
    RightClickMenu_deleteB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.deleteB_actionPerformed(e);
    }
}
