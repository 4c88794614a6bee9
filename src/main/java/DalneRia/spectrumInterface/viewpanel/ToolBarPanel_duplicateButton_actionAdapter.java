/*
 * Forwards each action event from the duplicate button to
 * ToolBarPanel.duplicateButton_actionPerformed on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_duplicateButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_duplicateButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.duplicateButton_actionPerformed(e);
	}
}
