/*
 * Forwards each Close button click to the progress window's closeB_actionPerformed, which disposes
 * that window.
 */
package com.ralvolin.utli;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZYProgressBar_closeB_actionAdapter implements ActionListener
{
	private ZYProgressBar adaptee;

	ZYProgressBar_closeB_actionAdapter(ZYProgressBar adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.closeB_actionPerformed(e);
	}
}
