/*
 * Forwards each action event from the print button to ToolBarPanel.printButton_actionPerformed on
 * the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_printButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_printButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.printButton_actionPerformed(e);
	}
}
