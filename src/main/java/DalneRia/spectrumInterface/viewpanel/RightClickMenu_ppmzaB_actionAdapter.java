/*
 * Keeps the menu given at construction and calls its handler synchronously for each event; a null
 * menu throws only when the first event arrives.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's ppmzaB_actionPerformed handler, unchanged.
 */
class RightClickMenu_ppmzaB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_ppmzaB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ppmzaB_actionPerformed(e);
    }
}
