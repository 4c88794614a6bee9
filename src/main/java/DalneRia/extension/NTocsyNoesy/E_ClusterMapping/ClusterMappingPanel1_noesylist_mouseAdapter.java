/*
 * Forwards mouse-release events to the noesylist_mouseReleased handler of the ClusterMappingPanel1
 * given at construction; all other mouse events are ignored.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClusterMappingPanel1_noesylist_mouseAdapter extends MouseAdapter
{

    private ClusterMappingPanel1 adaptee;

    ClusterMappingPanel1_noesylist_mouseAdapter(ClusterMappingPanel1 adaptee)
    {
	this.adaptee = adaptee;
    }

    public void mouseReleased(MouseEvent mouseEvent)
    {
	adaptee.noesylist_mouseReleased(mouseEvent);
    }
}
