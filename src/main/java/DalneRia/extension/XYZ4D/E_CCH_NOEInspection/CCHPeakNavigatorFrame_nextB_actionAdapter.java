/*
 * Forwards action events from the forward button to CCHPeakNavigatorFrame.nextB_actionPerformed on
 * the frame given at construction.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCHPeakNavigatorFrame_nextB_actionAdapter implements ActionListener
{
	private CCHPeakNavigatorFrame adaptee;

	CCHPeakNavigatorFrame_nextB_actionAdapter(CCHPeakNavigatorFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.nextB_actionPerformed(e);
	}
}
