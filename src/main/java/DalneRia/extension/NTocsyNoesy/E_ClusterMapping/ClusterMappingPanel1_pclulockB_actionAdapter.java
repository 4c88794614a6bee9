/*
 * Forwards action events from the component it is registered on to the pclulockB_actionPerformed
 * handler of the ClusterMappingPanel1 given at construction.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterMappingPanel1_pclulockB_actionAdapter implements ActionListener
{

    private ClusterMappingPanel1 adaptee;

    ClusterMappingPanel1_pclulockB_actionAdapter(ClusterMappingPanel1 adaptee)
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
	adaptee.pclulockB_actionPerformed(e);
    }
}
