/*
 * Listener for the ZoomIn button that hands each click event straight to the zoomin handler of the
 * stored Frame3.
 */
package DalneRia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame3_zoomin_actionAdapter implements ActionListener
{
    private Frame3 adaptee;

    Frame3_zoomin_actionAdapter(Frame3 adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.zoomin_actionPerformed(e);
    }
}
