/*
 * Passes each action event, event included, to sequenceMI_actionPerformed on the stored frame; the
 * adapter itself keeps no other state.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_sequenceMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_sequenceMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.sequenceMI_actionPerformed(e);
	}
}
