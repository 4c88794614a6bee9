/*
 * Package-private listener holding one RightClickMenu and calling its editB_actionPerformed once
 * for each event received.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's editB_actionPerformed handler, unchanged.
 */
class RightClickMenu_editB_actionAdapter implements ActionListener {
    /**
     * Set only by the constructor; every event reaches this same menu.
     */
    private RightClickMenu adaptee;
    RightClickMenu_editB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.editB_actionPerformed(e);
    }
}
