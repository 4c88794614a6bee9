/*
 * Relays each action event unchanged to noesMI_actionPerformed on the frame given to the
 * constructor, adding no logic of its own.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_noesMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_noesMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.noesMI_actionPerformed(e);
	}
}
