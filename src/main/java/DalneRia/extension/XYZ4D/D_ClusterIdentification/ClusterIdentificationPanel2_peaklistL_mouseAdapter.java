/*
 * Only mouse releases on peaklistL reach the panel's peaklistL_mouseReleased; the other inherited
 * MouseAdapter callbacks stay empty no-ops.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.MouseEvent;

class ClusterIdentificationPanel2_peaklistL_mouseAdapter extends java.awt.event.MouseAdapter {
	private ClusterIdentificationPanel2 adaptee;
	ClusterIdentificationPanel2_peaklistL_mouseAdapter(ClusterIdentificationPanel2 adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseReleased(MouseEvent e) {
		adaptee.peaklistL_mouseReleased(e);
	}
}
