/*
 * Relays every action event it receives, unchanged, to previousB_actionPerformed on the GridEditor
 * given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_previousB_actionAdapter implements ActionListener {
    private GridEditor adaptee;
    GridEditor_previousB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.previousB_actionPerformed(e);
    }
}
