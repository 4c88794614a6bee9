/*
 * Forwards each action event from the help button to ToolBarPanel.helpButton_actionPerformed on
 * the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_helpButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_helpButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.helpButton_actionPerformed(e);
	}
}
