/*
 * Delivers each action event, with its event object, to ntocsynoesyMI_actionPerformed on the frame
 * reference captured at construction time.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_ntocsynoesyMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_ntocsynoesyMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		adaptee.ntocsynoesyMI_actionPerformed(actionEvent);
	}
}
