/*
 * Forwards the Cancel button's action to ResidueDialog.cancelB_actionPerformed, which closes the
 * dialog without saving.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResidueDialog_cancelB_actionAdapter implements ActionListener {
	private ResidueDialog adaptee;
	ResidueDialog_cancelB_actionAdapter(ResidueDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
