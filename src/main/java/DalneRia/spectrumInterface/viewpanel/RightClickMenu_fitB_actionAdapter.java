/*
 * Package-private listener bound to one RightClickMenu; each event received triggers a single
 * fitB_actionPerformed call.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's fitB_actionPerformed handler, unchanged.
 */
class RightClickMenu_fitB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_fitB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Exceptions thrown by the handler pass straight back to the event's dispatcher.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.fitB_actionPerformed(e);
    }
}
