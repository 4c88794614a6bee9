/*
 * Forwards each action event from the narrow button to ToolBarPanel.narrowButton_actionPerformed
 * on the panel given at construction.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarPanel_narrowButton_actionAdapter implements ActionListener {
	private ToolBarPanel adaptee;
	ToolBarPanel_narrowButton_actionAdapter(ToolBarPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.narrowButton_actionPerformed(e);
	}
}
