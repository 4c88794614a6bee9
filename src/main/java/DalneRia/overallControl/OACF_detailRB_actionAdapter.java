/*
 * Calls refresh() on the stored frame for every action event and ignores the event; the normalRB
 * adapter makes the very same call.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_detailRB_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_detailRB_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.refresh();
	}
}
