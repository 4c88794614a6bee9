/*
 * Forwards each action event from the next button to ToolBarPanel.nextButton_actionPerformed on
 * the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_nextButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_nextButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.nextButton_actionPerformed(e);
	}
}
