/*
 * Forwards each action event it receives to the okB_actionPerformed method of the
 * StatusBarOptionsFrame given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusBarOptionsFrame_okB_actionAdapter implements ActionListener
{
	private StatusBarOptionsFrame adaptee;

	StatusBarOptionsFrame_okB_actionAdapter(StatusBarOptionsFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.okB_actionPerformed(e);
	}
}
