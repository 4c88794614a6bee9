/*
 * Relays every action event it receives, unchanged, to goTF_actionPerformed on the GridEditor
 * given to the constructor, holding no other state.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridEditor_goTF_actionAdapter implements ActionListener {
    private GridEditor adaptee;
    GridEditor_goTF_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.goTF_actionPerformed(e);
    }
}
