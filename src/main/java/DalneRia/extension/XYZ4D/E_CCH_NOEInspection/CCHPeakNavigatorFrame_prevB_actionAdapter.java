/*
 * Forwards action events from the back button to CCHPeakNavigatorFrame.prevB_actionPerformed on
 * the frame given at construction.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCHPeakNavigatorFrame_prevB_actionAdapter implements ActionListener
{
	private CCHPeakNavigatorFrame adaptee;

	CCHPeakNavigatorFrame_prevB_actionAdapter(CCHPeakNavigatorFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.prevB_actionPerformed(e);
	}
}
