/*
 * Keeps the menu given at construction and calls its handler synchronously for each event; a null
 * menu throws only when the first event arrives.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's ppmysB_actionPerformed handler, unchanged.
 */
class RightClickMenu_ppmysB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_ppmysB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ppmysB_actionPerformed(e);
    }
}
