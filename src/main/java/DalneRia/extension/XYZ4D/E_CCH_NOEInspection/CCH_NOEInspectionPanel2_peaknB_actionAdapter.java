/*
 * Forwards page 2's navigator-button clicks to peaknB_actionPerformed, which opens a new peak
 * navigator frame on the core.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel2_peaknB_actionAdapter implements ActionListener {
	private CCH_NOEInspectionPanel2 adaptee;
	CCH_NOEInspectionPanel2_peaknB_actionAdapter(CCH_NOEInspectionPanel2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.peaknB_actionPerformed(e);
	}
}
