/*
 * Forwards each action event from the auto level button to
 * ToolBarPanel.autolevelButton_actionPerformed on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_autolevelButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_autolevelButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.autolevelButton_actionPerformed(e);
	}
}
