/*
 * Package-private listener that keeps one RightClickMenu and relays each event to its
 * drawB_actionPerformed, once per event.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's drawB_actionPerformed handler, unchanged.
 */
class RightClickMenu_drawB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_drawB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Runs synchronously on the thread that dispatches the event.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.drawB_actionPerformed(e);
    }
}
