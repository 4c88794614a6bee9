/*
 * Forwards an ActionEvent to AminoAcidPopupMenu along with the index fixed at construction, so
 * each menu item reports its own index.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class actionAdapter implements ActionListener
{

    private AminoAcidPopupMenu adaptee;
    private int AAindex;

    actionAdapter(AminoAcidPopupMenu adaptee, int index)
    {
        this.adaptee = adaptee;
        AAindex = index;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.actionPerformed(AAindex);
    }
}
