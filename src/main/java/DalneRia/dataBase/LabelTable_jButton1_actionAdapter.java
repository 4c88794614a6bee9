/*
 * Forwards the Close button's action events to LabelTable.jButton1_actionPerformed, which disposes
 * the table window.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jButton1_actionAdapter implements ActionListener
{
    private LabelTable adaptee;

    LabelTable_jButton1_actionAdapter(LabelTable adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButton1_actionPerformed(e);
    }
}
