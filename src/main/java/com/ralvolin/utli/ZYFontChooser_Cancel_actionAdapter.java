/*
 * Forwards the Cancel button's action to ZYFontChooser.Cancel_actionPerformed, which clears the
 * chosen font and hides the dialog.
 */
package com.ralvolin.utli;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZYFontChooser_Cancel_actionAdapter implements ActionListener {
	private ZYFontChooser adaptee;

	ZYFontChooser_Cancel_actionAdapter(ZYFontChooser adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.Cancel_actionPerformed(e);
	}
}
