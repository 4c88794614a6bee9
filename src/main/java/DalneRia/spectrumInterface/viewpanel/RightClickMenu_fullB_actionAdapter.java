/*
 * Package-private listener that keeps one RightClickMenu and passes every event to its
 * fullB_actionPerformed, once each.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's fullB_actionPerformed handler, unchanged.
 */
class RightClickMenu_fullB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_fullB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * The event object is passed through as received.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.fullB_actionPerformed(e);
    }
}
