/*
 * Forwards each slider change to ZYFontChooser.sizeSlider_stateChanged, which updates the size
 * label and rebuilds the font at the new size.
 */
package com.ralvolin.utli;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ZYFontChooser_sizeSlider_changeAdapter implements ChangeListener {
	private ZYFontChooser adaptee;

	ZYFontChooser_sizeSlider_changeAdapter(ZYFontChooser adaptee) {
		this.adaptee = adaptee;
	}
	public void stateChanged(ChangeEvent e) {
		adaptee.sizeSlider_stateChanged(e);
	}
}
