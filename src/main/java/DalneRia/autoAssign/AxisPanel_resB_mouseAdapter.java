/*
 * Forwards clicks on the residue selector label to AxisPanel.resB_mouseClicked, which opens
 * ResidueDialog and applies its result.
 */
package DalneRia.autoAssign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AxisPanel_resB_mouseAdapter extends MouseAdapter {
	private AxisPanel adaptee;
	AxisPanel_resB_mouseAdapter(AxisPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.resB_mouseClicked(e);
	}
}
