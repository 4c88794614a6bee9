/*
 * Forwards clicks on the new-dataset radio button to AutoAssignDialog.newRB_actionPerformed, which
 * controls whether the name field can be edited.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignDialog_newRB_actionAdapter implements ActionListener {
	private AutoAssignDialog adaptee;

	AutoAssignDialog_newRB_actionAdapter(AutoAssignDialog adaptee) {
	  this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
    adaptee.newRB_actionPerformed(e);
	}
}
