/*
 * Relays every action event it receives, unchanged, to applyB_actionPerformed on the GridEditor
 * given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_applyB_actionAdapter implements ActionListener {
    private GridEditor adaptee;
    GridEditor_applyB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.applyB_actionPerformed(e);
    }
}
