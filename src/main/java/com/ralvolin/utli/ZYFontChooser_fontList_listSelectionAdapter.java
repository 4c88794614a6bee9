/*
 * Forwards each selection change in the font list to ZYFontChooser.fontList_valueChanged, which
 * swaps the family while keeping style and size.
 */
package com.ralvolin.utli;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ZYFontChooser_fontList_listSelectionAdapter implements ListSelectionListener {
	private ZYFontChooser adaptee;

	ZYFontChooser_fontList_listSelectionAdapter(ZYFontChooser adaptee) {
		this.adaptee = adaptee;
	}
	public void valueChanged(ListSelectionEvent e) {
		adaptee.fontList_valueChanged(e);
	}
}
