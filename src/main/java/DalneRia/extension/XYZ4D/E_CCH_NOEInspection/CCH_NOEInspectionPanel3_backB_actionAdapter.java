/*
 * Forwards Back-button clicks on wizard page 3 to its backB handler, which switches the wizard
 * back to page 2.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel3_backB_actionAdapter implements ActionListener {
	private CCH_NOEInspectionPanel3 adaptee;
	CCH_NOEInspectionPanel3_backB_actionAdapter(CCH_NOEInspectionPanel3 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.backB_actionPerformed(e);
	}
}
