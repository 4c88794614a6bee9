/*
 * Relays every action event it receives, unchanged, to lockB_actionPerformed on the GridEditor
 * given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_lockB_actionAdapter implements ActionListener {
    private GridEditor adaptee;
    GridEditor_lockB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.lockB_actionPerformed(e);
    }
}
