/*
 * Passes every item event, selection and deselection alike and without filtering, to
 * datasetCB_itemStateChanged on the GridEditor given at construction.
 */
package DalneRia.dataBase;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridEditor_datasetCB_itemAdapter implements ItemListener {
    private GridEditor adaptee;
    GridEditor_datasetCB_itemAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.datasetCB_itemStateChanged(e);
    }
}
