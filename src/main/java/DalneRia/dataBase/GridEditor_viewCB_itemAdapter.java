/*
 * Passes every item event, selection and deselection alike, unfiltered to viewCB_itemStateChanged
 * on the GridEditor given at construction.
 */
package DalneRia.dataBase;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridEditor_viewCB_itemAdapter implements ItemListener {
    private GridEditor adaptee;
    GridEditor_viewCB_itemAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.viewCB_itemStateChanged(e);
    }
}
