/*
 * Forwards action events from the Del button to CCHPeakNavigatorFrame.delB_actionPerformed on the
 * frame given at construction.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCHPeakNavigatorFrame_delB_actionAdapter implements ActionListener
{
	private CCHPeakNavigatorFrame adaptee;

	CCHPeakNavigatorFrame_delB_actionAdapter(CCHPeakNavigatorFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.delB_actionPerformed(e);
	}
}
