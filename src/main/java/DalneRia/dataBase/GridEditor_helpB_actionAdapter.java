/*
 * Relays every action event it receives, unchanged, to helpB_actionPerformed on the GridEditor
 * given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_helpB_actionAdapter implements ActionListener {
    private GridEditor adaptee;
    GridEditor_helpB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.helpB_actionPerformed(e);
    }
}
