/*
 * Forwards every action event to the popup menu with the amino-acid index fixed at construction,
 * so one menu can handle many items.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class actionAdapter implements ActionListener
{
    private AminoAcidPopupMenu adaptee;
    private int AAindex;

    actionAdapter(AminoAcidPopupMenu adaptee, int index)
    {
        this.adaptee = adaptee;
        this.AAindex = index;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.actionPerformed(AAindex);
    }
}
