/*
 * Listener for the Full button that hands each click event straight to the full handler of the
 * stored Frame3.
 */
package DalneRia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame3_full_actionAdapter implements ActionListener
{
    private Frame3 adaptee;

    Frame3_full_actionAdapter(Frame3 adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.full_actionPerformed(e);
    }
}
