/*
 * Relays every action event it receives to add_grid_horzB_actionPerformed on the RightClickMenu
 * given at construction, acting as that handler's ActionListener.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RightClickMenu_add_grid_horzB_actionAdapter implements ActionListener {
    private RightClickMenu adaptee;
    RightClickMenu_add_grid_horzB_actionAdapter(RightClickMenu adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.add_grid_horzB_actionPerformed(e);
    }
}
