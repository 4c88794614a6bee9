/*
 * Forwards each action event it receives to the defaultB_actionPerformed method of the
 * StatusBarOptionsFrame given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusBarOptionsFrame_defaultB_actionAdapter implements ActionListener
{
	private StatusBarOptionsFrame adaptee;

	StatusBarOptionsFrame_defaultB_actionAdapter(StatusBarOptionsFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.defaultB_actionPerformed(e);
	}
}
