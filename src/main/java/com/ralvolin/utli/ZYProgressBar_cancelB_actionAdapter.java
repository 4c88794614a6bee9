/*
 * Forwards each Abort button click to the progress window's cancelB_actionPerformed, which clears
 * the flag the task polls.
 */
package com.ralvolin.utli;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZYProgressBar_cancelB_actionAdapter implements ActionListener
{
	private ZYProgressBar adaptee;

	ZYProgressBar_cancelB_actionAdapter(ZYProgressBar adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cancelB_actionPerformed(e);
	}
}
