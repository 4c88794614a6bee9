/*
 * Forwards each action event it receives to the configB_actionPerformed method of the
 * StatusBarPanel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusBarPanel_configB_actionAdapter implements ActionListener
{
	private StatusBarPanel adaptee;

	StatusBarPanel_configB_actionAdapter(StatusBarPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.configB_actionPerformed(e);
	}
}
