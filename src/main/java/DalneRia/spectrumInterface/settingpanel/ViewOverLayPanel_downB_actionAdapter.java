/*
 * Adapter that forwards each action event from the move-down button onto
 * ViewOverLayPanel.downB_actionPerformed, passing the event unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewOverLayPanel_downB_actionAdapter implements java.awt.event.ActionListener {
    private ViewOverLayPanel adaptee;

    ViewOverLayPanel_downB_actionAdapter(ViewOverLayPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.downB_actionPerformed(e);
    }
}
