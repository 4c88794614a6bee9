/*
 * Adapter that forwards each action event from the delete button onto
 * ViewOverLayPanel.delB_actionPerformed, passing the event unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewOverLayPanel_delB_actionAdapter implements java.awt.event.ActionListener {
    private ViewOverLayPanel adaptee;

    ViewOverLayPanel_delB_actionAdapter(ViewOverLayPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.delB_actionPerformed(e);
    }
}
