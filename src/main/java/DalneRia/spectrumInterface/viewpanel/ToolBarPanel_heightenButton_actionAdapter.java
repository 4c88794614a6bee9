/*
 * Forwards each action event from the heighten button to
 * ToolBarPanel.heightenButton_actionPerformed on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_heightenButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_heightenButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.heightenButton_actionPerformed(e);
	}
}
