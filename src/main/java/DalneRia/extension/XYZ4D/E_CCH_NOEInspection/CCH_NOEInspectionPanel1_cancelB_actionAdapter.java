/*
 * Forwards Cancel-button clicks on the first wizard page to that panel's cancel handler, which
 * closes the wizard window.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel1_cancelB_actionAdapter implements ActionListener {
	private CCH_NOEInspectionPanel1 adaptee;
	CCH_NOEInspectionPanel1_cancelB_actionAdapter(CCH_NOEInspectionPanel1 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelB_actionPerformed(e);
	}
}
