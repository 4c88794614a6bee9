/*
 * Forwards page 2's water-peak button clicks to waterB_actionPerformed, which starts elimination
 * on a background thread with progress bar.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel2_waterB_actionAdapter implements ActionListener {
	private CCH_NOEInspectionPanel2 adaptee;
	CCH_NOEInspectionPanel2_waterB_actionAdapter(CCH_NOEInspectionPanel2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.waterB_actionPerformed(e);
	}
}
