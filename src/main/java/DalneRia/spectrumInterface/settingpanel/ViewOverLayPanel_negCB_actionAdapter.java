package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

/**
 * Forwards each toggle of the negative check box, by mouse or keyboard, to
 * ViewOverLayPanel.negCB_mouseReleased.
 */
class ViewOverLayPanel_negCB_actionAdapter implements java.awt.event.ActionListener {
    private ViewOverLayPanel adaptee;

    ViewOverLayPanel_negCB_actionAdapter(ViewOverLayPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.negCB_mouseReleased(null);
    }
}
