/*
 * Relays every action event it receives to copySpectrumView() on the frame given at construction,
 * discarding the event object entirely.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_copyviewMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_copyviewMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.copySpectrumView();
	}
}
