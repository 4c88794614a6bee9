/*
 * Relays every action event it receives, unchanged, to delB_actionPerformed on the GridEditor
 * given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_delB_actionAdapter implements ActionListener {
    private GridEditor adaptee;
    GridEditor_delB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.delB_actionPerformed(e);
    }
}
