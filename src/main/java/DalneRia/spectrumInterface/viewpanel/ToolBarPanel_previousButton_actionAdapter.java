/*
 * Forwards each action event from the previous button to
 * ToolBarPanel.previousButton_actionPerformed on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_previousButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_previousButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.previousButton_actionPerformed(e);
	}
}
