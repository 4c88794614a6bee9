/*
 * Forwards every action event, with its event object, to the frame's OpenManual method, where all
 * the handling takes place.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_helpMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_helpMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.OpenManual(e);

	}
}
