/*
 * Forwards each action event from the full button to ToolBarPanel.fullButton_actionPerformed on
 * the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_fullButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_fullButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.fullButton_actionPerformed(e);
	}
}
