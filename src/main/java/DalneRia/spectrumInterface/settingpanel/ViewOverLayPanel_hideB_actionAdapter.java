/*
 * Adapter that forwards each action event from the show/hide button onto
 * ViewOverLayPanel.hideB_actionPerformed, passing the event unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewOverLayPanel_hideB_actionAdapter implements java.awt.event.ActionListener {
    private ViewOverLayPanel adaptee;

    ViewOverLayPanel_hideB_actionAdapter(ViewOverLayPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.hideB_actionPerformed(e);
    }
}
