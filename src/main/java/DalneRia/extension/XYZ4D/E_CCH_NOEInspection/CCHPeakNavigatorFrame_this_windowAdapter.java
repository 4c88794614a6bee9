/*
 * Forwards window-closing events to CCHPeakNavigatorFrame.this_windowClosing, so the frame can
 * remove its markers before disposal.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CCHPeakNavigatorFrame_this_windowAdapter extends WindowAdapter
{
	private CCHPeakNavigatorFrame adaptee;

	CCHPeakNavigatorFrame_this_windowAdapter(CCHPeakNavigatorFrame adaptee)
	{
		this.adaptee = adaptee;
	}
	@Override
	public void windowClosing(WindowEvent e)
	{
		adaptee.this_windowClosing(e);
	}
}
