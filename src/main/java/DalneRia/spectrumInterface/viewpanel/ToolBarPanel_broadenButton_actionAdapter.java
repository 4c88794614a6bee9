/*
 * Forwards each action event from the broaden button to ToolBarPanel.broadenButton_actionPerformed
 * on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_broadenButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_broadenButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.broadenButton_actionPerformed(e);
	}
}
