/*
 * Overrides only windowClosing from WindowAdapter and passes that event to this_windowClosing on
 * the stored frame; all other window events do nothing.
 */
package DalneRia.overallControl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OACF_this_windowAdapter extends WindowAdapter
{
	private OverAllControlFrame adaptee;
	OACF_this_windowAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e)
	{
		adaptee.this_windowClosing(e);
	}
}
