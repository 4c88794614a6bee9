/*
 * Forwards Next-button clicks on wizard page 2 to its nextB handler, which switches the wizard to
 * page 3.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel2_nextB_actionAdapter implements ActionListener {
	private CCH_NOEInspectionPanel2 adaptee;
	CCH_NOEInspectionPanel2_nextB_actionAdapter(CCH_NOEInspectionPanel2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.nextB_actionPerformed(e);
	}
}
