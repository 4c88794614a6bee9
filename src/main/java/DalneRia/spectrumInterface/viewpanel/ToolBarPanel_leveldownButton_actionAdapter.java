/*
 * Forwards each action event from the level-down button to
 * ToolBarPanel.leveldownButton_actionPerformed on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_leveldownButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_leveldownButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.leveldownButton_actionPerformed(e);
	}
}
