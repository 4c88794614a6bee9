/*
 * Package-private listener tied to one RightClickMenu for its whole life; every event it receives
 * becomes one downlvlB_actionPerformed call.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's downlvlB_actionPerformed handler, unchanged.
 */
class RightClickMenu_downlvlB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_downlvlB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * The event and its source are not checked here.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.downlvlB_actionPerformed(e);
    }
}
