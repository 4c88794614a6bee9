/*
 * Forwards every action event, event object included, to xyz4dMI_actionPerformed on the frame
 * stored when the adapter was built.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_xyz4dMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_xyz4dMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.xyz4dMI_actionPerformed(e);
	}
}
