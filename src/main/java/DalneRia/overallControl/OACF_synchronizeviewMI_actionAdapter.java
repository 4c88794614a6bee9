/*
 * Forwards each action event, together with its event object, to synchronizeviewMI_actionPerformed
 * on the frame reference saved at construction time.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_synchronizeviewMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_synchronizeviewMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.synchronizeviewMI_actionPerformed(e);
	}
}
