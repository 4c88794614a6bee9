/*
 * Forwards each action event from the level-up button to
 * ToolBarPanel.levelupButton_actionPerformed on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_levelupButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_levelupButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.levelupButton_actionPerformed(e);
	}
}
