/*
 * Passes each action event unchanged to debugMI_actionPerformed on the frame supplied at
 * construction, so that frame method decides the response.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_debugMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_debugMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		adaptee.debugMI_actionPerformed(actionEvent);
	}
}
