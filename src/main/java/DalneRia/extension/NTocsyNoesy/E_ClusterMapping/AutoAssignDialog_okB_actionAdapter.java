/*
 * Forwards OK button clicks to AutoAssignDialog.okB_actionPerformed, which stores the chosen
 * dataset name and then closes the dialog.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignDialog_okB_actionAdapter implements ActionListener {
	private AutoAssignDialog adaptee;

	AutoAssignDialog_okB_actionAdapter(AutoAssignDialog adaptee) {
	  this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
    adaptee.okB_actionPerformed(e);
	}
}
