/*
 * Forwards each change of the italic check box to ZYFontChooser.italicCheckBox_stateChanged, which
 * rebuilds the font style from both boxes.
 */
package com.ralvolin.utli;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ZYFontChooser_italicCheckBox_changeAdapter implements ChangeListener {
	private ZYFontChooser adaptee;

	ZYFontChooser_italicCheckBox_changeAdapter(ZYFontChooser adaptee) {
		this.adaptee = adaptee;
	}
	public void stateChanged(ChangeEvent e) {
		adaptee.italicCheckBox_stateChanged(e);
	}
}
