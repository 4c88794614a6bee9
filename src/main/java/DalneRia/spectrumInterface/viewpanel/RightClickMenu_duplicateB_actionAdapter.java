/*
 * Package-private listener fixed to one RightClickMenu at construction, turning every event into
 * one duplicateB_actionPerformed call.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's duplicateB_actionPerformed handler, unchanged.
 */
class RightClickMenu_duplicateB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_duplicateB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Returns only after the menu's handler has returned.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.duplicateB_actionPerformed(e);
    }
}
