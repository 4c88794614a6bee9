/*
 * For every action event, calls refresh() on the stored frame and ignores the event; the detailRB
 * adapter makes the identical call.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_normalRB_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_normalRB_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.refresh();
	}
}
