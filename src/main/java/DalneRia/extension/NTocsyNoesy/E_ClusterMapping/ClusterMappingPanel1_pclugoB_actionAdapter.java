/*
 * Forwards action events from the component it is registered on to the pclugoB_actionPerformed
 * handler of the ClusterMappingPanel1 given at construction.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_pclugoB_actionAdapter implements ActionListener
{

    private ClusterMappingPanel1 adaptee;

    ClusterMappingPanel1_pclugoB_actionAdapter(ClusterMappingPanel1 adaptee)
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
	adaptee.pclugoB_actionPerformed(e);
    }
}
