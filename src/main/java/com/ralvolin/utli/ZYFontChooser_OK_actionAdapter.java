/*
 * Forwards the OK button's action to ZYFontChooser.OK_actionPerformed, which hides the dialog and
 * keeps the chosen font.
 */
package com.ralvolin.utli;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZYFontChooser_OK_actionAdapter implements ActionListener {
	private ZYFontChooser adaptee;

	ZYFontChooser_OK_actionAdapter(ZYFontChooser adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.OK_actionPerformed(e);
	}
}
