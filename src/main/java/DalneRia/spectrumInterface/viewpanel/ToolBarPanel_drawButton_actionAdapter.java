/*
 * Forwards each action event from the draw button to ToolBarPanel.drawButton_actionPerformed on
 * the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_drawButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_drawButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.drawButton_actionPerformed(e);
	}
}
