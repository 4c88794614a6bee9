/*
 * Forwards each action event from the fit-ratio button to
 * ToolBarPanel.fitratioButton_actionPerformed on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_fitratioButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_fitratioButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.fitratioButton_actionPerformed(e);
	}
}
