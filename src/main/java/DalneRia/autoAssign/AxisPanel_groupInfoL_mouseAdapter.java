/*
 * Forwards clicks on the grouping information icon to AxisPanel.groupInfoL_mouseClicked, which
 * shows the help message.
 */
package DalneRia.autoAssign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AxisPanel_groupInfoL_mouseAdapter extends MouseAdapter {
	private AxisPanel adaptee;
	AxisPanel_groupInfoL_mouseAdapter(AxisPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.groupInfoL_mouseClicked(e);
	}
}
