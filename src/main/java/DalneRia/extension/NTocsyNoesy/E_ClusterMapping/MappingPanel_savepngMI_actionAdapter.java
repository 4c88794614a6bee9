/*
 * Forwards each action event it receives to MappingPanel.savepngMI_actionPerformed on the panel
 * given to the constructor.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_savepngMI_actionAdapter implements ActionListener
{
	private MappingPanel adaptee;
	
	MappingPanel_savepngMI_actionAdapter(MappingPanel adaptee)
	{
		this.adaptee=adaptee;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		adaptee.savepngMI_actionPerformed(e);
	}
}
