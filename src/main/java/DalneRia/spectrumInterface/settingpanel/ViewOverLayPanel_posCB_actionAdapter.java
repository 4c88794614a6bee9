package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

/**
 * Forwards each toggle of the positive check box, by mouse or keyboard, to
 * ViewOverLayPanel.posCB_mouseReleased.
 */
class ViewOverLayPanel_posCB_actionAdapter implements java.awt.event.ActionListener {
    private ViewOverLayPanel adaptee;

    ViewOverLayPanel_posCB_actionAdapter(ViewOverLayPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.posCB_mouseReleased(null);
    }
}
