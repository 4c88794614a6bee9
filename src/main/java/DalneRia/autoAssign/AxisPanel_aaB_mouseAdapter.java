/*
 * Forwards clicks on the amino-acid selector label to AxisPanel.aaB_mouseClicked, which opens the
 * selection dialog.
 */
package DalneRia.autoAssign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AxisPanel_aaB_mouseAdapter extends MouseAdapter {
	private AxisPanel adaptee;
	AxisPanel_aaB_mouseAdapter(AxisPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.aaB_mouseClicked(e);
	}
}
