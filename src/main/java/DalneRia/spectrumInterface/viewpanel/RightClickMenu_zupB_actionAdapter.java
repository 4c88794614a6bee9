/*
 * Keeps the menu given at construction and calls its handler synchronously for each event; a null
 * menu throws only at the first event.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's zupB_actionPerformed handler, unchanged.
 */
class RightClickMenu_zupB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_zupB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.zupB_actionPerformed(e);
    }
}
