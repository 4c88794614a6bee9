/*
 * Forwards clicks on page 2's artifB button to artifB_actionPerformed, which starts the
 * artificial-peak elimination thread.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCH_NOEInspectionPanel2_autoB_actionAdapter implements ActionListener {
	private CCH_NOEInspectionPanel2 adaptee;
	CCH_NOEInspectionPanel2_autoB_actionAdapter(CCH_NOEInspectionPanel2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.artifB_actionPerformed(e);
	}
}
