/*
 * Relays every action event it receives, unchanged, to nextB_actionPerformed on the GridEditor
 * given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_nextB_actionAdapter implements ActionListener {
    private GridEditor adaptee;
    GridEditor_nextB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.nextB_actionPerformed(e);
    }
}
