/*
 * Forwards the OK button's action to ResidueDialog.okB_actionPerformed, which saves the residue
 * text and then closes.
 */
package DalneRia.autoAssign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResidueDialog_okB_actionAdapter implements ActionListener {
	private ResidueDialog adaptee;
	ResidueDialog_okB_actionAdapter(ResidueDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okB_actionPerformed(e);
	}
}
