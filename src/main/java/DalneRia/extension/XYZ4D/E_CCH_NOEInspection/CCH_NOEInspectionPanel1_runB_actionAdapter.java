/*
 * Forwards Run-button clicks on the first wizard page to runB_actionPerformed, which branches on
 * the selected radio button.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel1_runB_actionAdapter implements ActionListener {
	private CCH_NOEInspectionPanel1 adaptee;
	CCH_NOEInspectionPanel1_runB_actionAdapter(CCH_NOEInspectionPanel1 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent actionEvent) {
		adaptee.runB_actionPerformed(actionEvent);
	}
}
