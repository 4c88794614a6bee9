/*
 * Passes each mouse click to peakList_mouseClicked on the stored LabelTable; presses, releases and
 * other mouse events use MouseAdapter's empty defaults.
 */
package DalneRia.dataBase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelTable_peakList_mouseAdapter extends MouseAdapter {
    private LabelTable adaptee;
    LabelTable_peakList_mouseAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.peakList_mouseClicked(e);
    }
}
