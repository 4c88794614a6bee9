/*
 * Listener for the Zoomout button that hands each click event straight to the zoomout handler of
 * the stored Frame3.
 */
package DalneRia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame3_zoomout_actionAdapter implements ActionListener
{
    private Frame3 adaptee;

    Frame3_zoomout_actionAdapter(Frame3 adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.zoomout_actionPerformed(e);
    }
}
