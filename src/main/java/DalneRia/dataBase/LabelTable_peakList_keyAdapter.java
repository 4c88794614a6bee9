/*
 * Passes each key-press event to peakList_keyPressed on the stored LabelTable; key-typed and
 * key-released events fall to KeyAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LabelTable_peakList_keyAdapter extends KeyAdapter {
    private LabelTable adaptee;
    LabelTable_peakList_keyAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
        adaptee.peakList_keyPressed(e);
    }
}
