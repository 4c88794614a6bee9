/*
 * Keeps the menu given at construction and calls its simplelayoutCBMI handler synchronously for
 * each event, whatever the class name says; a null menu throws only at the first event.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the menu's simplelayoutCBMI_actionPerformed handler, unchanged.
 */
class RightClickMenu_jCheckBoxMenuItem1_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_jCheckBoxMenuItem1_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.simplelayoutCBMI_actionPerformed(e);
    }
}
