/*
 * Forwards only window activation to this_windowActivated on the given GridEditor; other window
 * events hit WindowAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GridEditor_this_windowAdapter extends WindowAdapter {
    private GridEditor adaptee;
    GridEditor_this_windowAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void windowActivated(WindowEvent e) {
        adaptee.this_windowActivated(e);
    }
}
