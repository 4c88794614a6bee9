/*
 * Forwards each action event it receives to the xdwhatB_actionPerformed method of the
 * StatusBarOptionsFrame given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusBarOptionsFrame_xdwhatB_actionAdapter implements ActionListener
{
	private StatusBarOptionsFrame adaptee;

	StatusBarOptionsFrame_xdwhatB_actionAdapter(StatusBarOptionsFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.xdwhatB_actionPerformed(e);
	}
}
