/*
 * Passes each action event straight to manageprojectMI_actionPerformed on the stored frame; the
 * adapter holds no state beyond that frame reference.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_manageprojectMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_manageprojectMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.manageprojectMI_actionPerformed(e);
	}
}
