/*
 * Each action event results in a call to openSpectrumView() on the stored frame, and nothing from
 * the event is used.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_openviewMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_openviewMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.openSpectrumView();
	}
}
