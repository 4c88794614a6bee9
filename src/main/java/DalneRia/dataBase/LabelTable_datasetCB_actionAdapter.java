/*
 * Forwards action events from the data set combo box to datasetCB_actionPerformed on the
 * LabelTable it was created with.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_datasetCB_actionAdapter implements ActionListener
{
    private LabelTable adaptee;

    LabelTable_datasetCB_actionAdapter(LabelTable adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.datasetCB_actionPerformed(e);
    }
}
