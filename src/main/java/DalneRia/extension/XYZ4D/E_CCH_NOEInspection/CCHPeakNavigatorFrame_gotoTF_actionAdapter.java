/*
 * Forwards Enter presses in the ID field to CCHPeakNavigatorFrame.gotoTF_actionPerformed on the
 * frame given at construction.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CCHPeakNavigatorFrame_gotoTF_actionAdapter implements ActionListener
{
	private CCHPeakNavigatorFrame adaptee;

	CCHPeakNavigatorFrame_gotoTF_actionAdapter(CCHPeakNavigatorFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.gotoTF_actionPerformed(e);
	}
}
