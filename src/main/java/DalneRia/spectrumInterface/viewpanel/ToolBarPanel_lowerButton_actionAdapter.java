/*
 * Forwards each action event from the lower button to ToolBarPanel.lowerButton_actionPerformed on
 * the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_lowerButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_lowerButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.lowerButton_actionPerformed(e);
	}
}
