/*
 * Passes each window-activated event to this_windowActivated on the stored LabelTable; every other
 * window event uses WindowAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LabelTable_this_windowAdapter extends WindowAdapter {
    private LabelTable adaptee;
    LabelTable_this_windowAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void windowActivated(WindowEvent e) {
        adaptee.this_windowActivated(e);
    }
}
